/*
 * Rx action that closes OneCardPay's progress dialog and opens the Result screen as a new task,
 * clearing the task that held the payment screens; the emitted value is unused.
 */
package app.payment.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class OneCardPayResultListener implements Action1 {
    public final OneCardPay payActivity;

    public OneCardPayResultListener(OneCardPay payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void call(Object o) {
        payActivity.progressDialog.dialog.dismiss();
        Intent inte1 = new Intent(payActivity, Result.class);
        inte1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        payActivity.startActivity(inte1);
    }
}
