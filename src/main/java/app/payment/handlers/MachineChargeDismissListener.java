/*
 * Closes the machine charge cost dialog when its cancel button is tapped. The dialog's dismiss
 * listener then re-enables the inquiry button.
 */
package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class MachineChargeDismissListener implements View.OnClickListener {
    public final MachineCharge charge;

    public MachineChargeDismissListener(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        charge.dialog.dismiss();
    }
}
