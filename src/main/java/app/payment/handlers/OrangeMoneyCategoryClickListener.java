/*
 * Leaves the Orange Money activation screen and returns to FinancialTransactionsCategory.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class OrangeMoneyCategoryClickListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyCategoryClickListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FinancialTransactionsCategory.class);
        // If FinancialTransactionsCategory is already in the task, CLEAR_TOP finishes the
        // activities above it instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
