/*
 * Click listener that only dismisses the dialog held in the activity's dialog field.
 */
package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

public class RenewFlexDismissListener implements View.OnClickListener {
    public final RenewFlex renewFlex;

    public RenewFlexDismissListener(RenewFlex renewFlex) {
        this.renewFlex = renewFlex;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so this closes whichever dialog the activity holds at
        // that moment.
        renewFlex.dialog.dismiss();
    }
}
