/*
 * Sends the user from the marriage form back to the services list by putting the host's
 * mainFragment into the administrative service frame.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

public class OpenServicesFromFormCListener implements View.OnClickListener {
    public final MechanicalMarriageFragment owner;

    public OpenServicesFromFormCListener(MechanicalMarriageFragment owner) {
        this.owner = owner;
    }

    /**
     * owner.serviceHost must be an AdministrativeServices instance, or the cast throws
     * ClassCastException; the replacement is committed immediately.
     */
    @Override
    public void onClick(View view) {
        ((AdministrativeServices) owner.serviceHost).getSupportFragmentManager().beginTransaction().replace(R.id.frame_adminstrative_service, ((AdministrativeServices) owner.serviceHost).mainFragment).commit();
    }
}
