package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Swaps the administrative-services frame to the host activity's passport fragment; the fragment
 * instance is reused from the activity, not created per click.
 */
public class AdminServiceOpenListener implements View.OnClickListener {

    public final AdministrativeServicesFragment owner;

    public AdminServiceOpenListener(AdministrativeServicesFragment owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        AdministrativeServices activity = (AdministrativeServices) owner.host;
        PassportFragment fragment = activity.passportFragment;
        FragmentManager m = (FragmentManager) activity.getSupportFragmentManager();

        if (m == null) {
            throw null;
        }

        FragmentTransaction p = m.beginTransaction();
        // Replace, not add, so only one child fragment sits in the frame at a time.
        p.replace(R.id.frame_adminstrative_service, fragment);
        p.commit();
    }
}
