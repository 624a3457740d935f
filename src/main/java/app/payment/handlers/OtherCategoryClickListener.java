/*
 * Leaves the other-transaction screen for CategoryOnlinePayment.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;

public class OtherCategoryClickListener implements View.OnClickListener {

    public final FinancialTransactionOther activity;

    public OtherCategoryClickListener(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryOnlinePayment.class);
        // If CategoryOnlinePayment is already in the task, CLEAR_TOP finishes the activities above
        // it instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
