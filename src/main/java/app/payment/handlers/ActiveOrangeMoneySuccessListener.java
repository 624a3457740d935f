package app.payment.handlers;

import android.content.Intent;

import h.h.b_2;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.cashpay.Activities.Result;

/**
 * b_2 listener that closes the success dialog and opens the Result screen as a new task.
 */
public class ActiveOrangeMoneySuccessListener implements b_2 {

    public final ActiveOrangeMoney transaction;

    public ActiveOrangeMoneySuccessListener(ActiveOrangeMoney transaction) {
        this.transaction = transaction;
    }

    @Override
    public void a(Object result) {
        transaction.successDialog.dialog.dismiss();
        Intent intent = new Intent(transaction, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        transaction.startActivity(intent);
    }
}
