/*
 * Sends the user from the birth form back to the services list: a click replaces whatever is in
 * the administrative service frame with the host activity's mainFragment.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

public class OpenServicesFromFormAListener implements View.OnClickListener {
    public final MechanicalBirthFragment owner;

    public OpenServicesFromFormAListener(MechanicalBirthFragment owner) {
        this.owner = owner;
    }

    /**
     * owner.serviceHost must be an AdministrativeServices instance, or the cast throws
     * ClassCastException; the replace is committed at once.
     */
    @Override
    public void onClick(View view) {
        ((AdministrativeServices) owner.serviceHost).getSupportFragmentManager().beginTransaction().replace(R.id.frame_adminstrative_service, ((AdministrativeServices) owner.serviceHost).mainFragment).commit();
    }
}
