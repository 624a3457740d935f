package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows the mechanical death fragment in the admin services frame.
 */
public class OpenAdminFragmentVListener implements View.OnClickListener {

    public final AdministrativeServicesFragment adminFragment;

    public OpenAdminFragmentVListener(final AdministrativeServicesFragment adminFragment) {
        this.adminFragment = adminFragment;
    }

    @Override
    public void onClick(View v) {

        // host must be the AdministrativeServices activity; any other type throws
        // ClassCastException.
        AdministrativeServices host = (AdministrativeServices) adminFragment.host;
        FragmentManager fragmentManager = (FragmentManager) host.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever is in the frame; with no addToBackStack, back does not return
        // to the list.
        transaction.replace(R.id.frame_adminstrative_service, host.mechanicalDeathFragment);
        // commit is applied asynchronously and throws IllegalStateException after the activity has
        // saved its state.
        transaction.commit();
    }
}
