/*
 * Sends the user from the passport form back to the services list by swapping the host's
 * mainFragment into the administrative service frame.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

public class OpenServicesFromFormDListener implements View.OnClickListener {
    public final PassportFragment owner;

    public OpenServicesFromFormDListener(PassportFragment owner) {
        this.owner = owner;
    }

    /**
     * owner.callback must be an AdministrativeServices activity, or the cast throws
     * ClassCastException; the replacement is committed straight away.
     */
    @Override
    public void onClick(View view) {
        ((AdministrativeServices) owner.callback).getSupportFragmentManager().beginTransaction().replace(R.id.frame_adminstrative_service, ((AdministrativeServices) owner.callback).mainFragment).commit();
    }
}
