/*
 * Closes the confirmation dialog stored in the screen's progressDialog field when its cancel
 * button is pressed, without touching the values already copied from the form.
 */
package app.payment.buylines.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.BuyLines;

public class CancelDialogListener implements View.OnClickListener{

    private final BuyLines buyLines;

    public CancelDialogListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View view) {
        buyLines.progressDialog.cancel();
    }
}
