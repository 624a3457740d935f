/*
 * Sends the user from the external document form back to the services list by replacing the
 * administrative service frame with the host's mainFragment.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

public class OpenServicesFromFormBListener implements View.OnClickListener {
    public final ExternalDocumentFragment owner;

    public OpenServicesFromFormBListener(ExternalDocumentFragment owner) {
        this.owner = owner;
    }

    /**
     * owner.callback must be an AdministrativeServices activity, or the cast throws
     * ClassCastException; the transaction is committed directly.
     */
    @Override
    public void onClick(View view) {
        ((AdministrativeServices) owner.callback).getSupportFragmentManager().beginTransaction().replace(R.id.frame_adminstrative_service, ((AdministrativeServices) owner.callback).mainFragment).commit();
    }
}
