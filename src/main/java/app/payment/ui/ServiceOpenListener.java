/*
 * Reads owner.host as an AdministrativeServices activity and commits a replace transaction, so the
 * administrative-services frame shows that activity's CommercialRegisterExtractFragment.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Opens the commercial register extract fragment in the administrative-services frame, reusing
 * the activity's instance.
 */
public class ServiceOpenListener implements View.OnClickListener {

    public final AdministrativeServicesFragment owner;

    public ServiceOpenListener(AdministrativeServicesFragment owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        // The cast throws ClassCastException if the owner's host is not an AdministrativeServices
        // activity.
        AdministrativeServices activity = (AdministrativeServices) owner.host;
        // The activity's existing instance is reused, so its field state persists across openings.
        CommercialRegisterExtractFragment fragment = activity.commercialRegisterExtractFragment;
        FragmentManager m = (FragmentManager) activity.getSupportFragmentManager();

        // If the manager were null, throw null would raise a NullPointerException before any
        // transaction.
        if (m == null) {
            throw null;
        }

        FragmentTransaction p = m.beginTransaction();
        // replace drops the fragment currently in the frame; with no addToBackStack, Back does not
        // restore it.
        p.replace(R.id.frame_adminstrative_service, fragment);
        p.commit();
    }
}
