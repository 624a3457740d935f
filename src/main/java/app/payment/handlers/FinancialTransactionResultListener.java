/*
 * Rx action that closes the activity's loading dialog and opens the Result screen as a new task,
 * clearing the payment screens from the back stack; the emitted value is ignored.
 */
package app.payment.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class FinancialTransactionResultListener implements Action1 {
    public final FinancialTransaction transactionActivity;

    public FinancialTransactionResultListener(FinancialTransaction transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    @Override
    public void call(Object o) {
        transactionActivity.loadingDialog.dialog.dismiss();
        Intent inte1 = new Intent(transactionActivity, Result.class);
        inte1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        transactionActivity.startActivity(inte1);
    }
}
