/*
 * Click handler for the cancel button of the bill-details dialog: it only closes the dialog held
 * in the activity's dialog field.
 */
package app.evriza.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;

public class CancelClickListener implements View.OnClickListener {
    private final EvriZaTotal activity;

    public CancelClickListener(EvriZaTotal activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
