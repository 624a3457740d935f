/*
 * Closes the activity's loadingDialog. That is the enquiry details dialog that EvriZaInfoCallback
 * builds and attaches to its cancel button.
 */
package app.evriza.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;

public class DismissDialogClick implements View.OnClickListener {

    public final EvriZa charge;

    public DismissDialogClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        charge.loadingDialog.dismiss();
    }
}
