/*
 * On a click, sends the user from PayEgyptBank to the Home screen, with CLEAR_TOP so any
 * activities stacked above an existing Home in the task are finished.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

public class PayEgyptBankHomeListener implements View.OnClickListener {
    public final PayEgyptBank bankActivity;

    public PayEgyptBankHomeListener(PayEgyptBank bankActivity) {
        this.bankActivity = bankActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(bankActivity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bankActivity.startActivity(intent);
    }
}
