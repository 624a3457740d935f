/*
 * When the observed event arrives, this closes the charge screen's print dialog and opens Result
 * as a new task; the value received is ignored.
 */
package app.payment.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class MachineChargeResultListener implements Action1 {
    public final MachineCharge charge;

    public MachineChargeResultListener(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void call(Object o) {
        charge.printDialog.dialog.dismiss();
        Intent intent = new Intent(charge, Result.class);
        // The flags clear the current task, so Back from Result does not return to the charge
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        charge.startActivity(intent);
    }
}
