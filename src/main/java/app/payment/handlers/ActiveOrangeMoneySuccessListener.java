/*
 * Rx action that closes the print progress dialog and opens Result, replacing the current task.
 */
package app.payment.handlers;

import android.content.Intent;

import rx.functions.Action1;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.cashpay.Activities.Result;

public class ActiveOrangeMoneySuccessListener implements Action1 {

    public final ActiveOrangeMoney transaction;

    public ActiveOrangeMoneySuccessListener(ActiveOrangeMoney transaction) {
        this.transaction = transaction;
    }

    @Override
    public void call(Object result) {
        // The emitted value is ignored; only the call itself triggers the dismiss and the
        // navigation.
        transaction.progressDialogPrint.dialog.dismiss();
        Intent intent = new Intent(transaction, Result.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task, so Back from Result does
        // not come back to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        transaction.startActivity(intent);
    }
}
