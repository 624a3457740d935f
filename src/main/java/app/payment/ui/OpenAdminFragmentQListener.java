/*
 * Click handler on ExtractSuccessFragment that puts the host activity's main fragment back into
 * the administrative services frame.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class OpenAdminFragmentQListener implements View.OnClickListener {

    public final ExtractSuccessFragment accountFragment;

    public OpenAdminFragmentQListener(final ExtractSuccessFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public void onClick(View v) {

        // printCallback must hold the AdministrativeServices activity; any other type throws
        // ClassCastException.
        AdministrativeServices host = (AdministrativeServices) accountFragment.printCallback;
        FragmentManager fragmentManager = (FragmentManager) host.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops the current fragment, and without addToBackStack back does not return to
        // it.
        transaction.replace(R.id.frame_adminstrative_service, host.mainFragment);
        transaction.commit();
    }
}
