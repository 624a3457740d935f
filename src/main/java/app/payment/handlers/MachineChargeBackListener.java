/*
 * Click handler that returns from MachineCharge to the financial transactions category list.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class MachineChargeBackListener implements View.OnClickListener {

    public final MachineCharge charge;

    public MachineChargeBackListener(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(charge, FinancialTransactionsCategory.class);
        // CLEAR_TOP closes activities above an existing category screen rather than stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(intent);
    }
}
