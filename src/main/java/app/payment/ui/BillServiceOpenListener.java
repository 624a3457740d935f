/*
 * Reads the host from owner.host, which must be an AdministrativeServices activity, and commits a
 * replace transaction so the administrative-services frame ends up holding only that activity's
 * ExtractSuccessFragment.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Opens the extract success fragment in the same frame, reusing the host activity's instance.
 */
public class BillServiceOpenListener implements View.OnClickListener {

    public final AdministrativeServicesFragment owner;

    public BillServiceOpenListener(AdministrativeServicesFragment owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        // The cast throws ClassCastException if the owner's host is any other activity type.
        AdministrativeServices activity = (AdministrativeServices) owner.host;
        // The same instance is reused, so state held in its fields carries over between visits.
        ExtractSuccessFragment fragment = activity.extractSuccessFragment;
        FragmentManager m = (FragmentManager) activity.getSupportFragmentManager();

        // If the manager were null, throw null would raise a NullPointerException before any
        // transaction starts.
        if (m == null) {
            throw null;
        }

        FragmentTransaction p = m.beginTransaction();
        // replace removes whatever fragment is in the frame; with no addToBackStack call, Back
        // does not return to it.
        p.replace(R.id.frame_adminstrative_service, fragment);
        p.commit();
    }
}
