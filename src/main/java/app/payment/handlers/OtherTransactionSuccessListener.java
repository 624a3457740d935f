/*
 * Rx action that ends the FinancialTransactionOther flow by leaving for Result; the value it
 * receives is ignored.
 */
package app.payment.handlers;

import android.content.Intent;

import rx.functions.Action1;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.Activities.Result;

/**
 * Action1 listener that closes dialog2 and opens the Result screen as a fresh task.
 */
public class OtherTransactionSuccessListener implements Action1 {

    public final FinancialTransactionOther transaction;

    public OtherTransactionSuccessListener(FinancialTransactionOther transaction) {
        this.transaction = transaction;
    }

    @Override
    public void call(Object result) {
        // The inner dialog of dialog2 is dismissed first, while this activity is still in front.
        transaction.dialog2.dialog.dismiss();
        Intent intent = new Intent(transaction, Result.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task, so Back from Result cannot
        // reach this screen again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        transaction.startActivity(intent);
    }
}
