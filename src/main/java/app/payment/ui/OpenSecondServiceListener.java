/*
 * Click handler that casts the host field of the given AdministrativeServicesFragment to
 * AdministrativeServices, throwing if it is any other activity, and places the fragment object
 * already held by that activity.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Swaps the external document fragment into the administrative service frame.
 */
public class OpenSecondServiceListener implements View.OnClickListener {
    public final AdministrativeServicesFragment host;

    public OpenSecondServiceListener(AdministrativeServicesFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AdministrativeServices activity = (AdministrativeServices) host.host;

        FragmentManager m = (FragmentManager) activity.getSupportFragmentManager();
        FragmentTransaction ft = m.beginTransaction();
        ft.replace(R.id.frame_adminstrative_service, activity.externalDocumentFragment);
        // commit schedules the swap instead of doing it at once, and no back stack entry is added,
        // so Back does not return to the previous fragment.
        ft.commit();
    }
}
