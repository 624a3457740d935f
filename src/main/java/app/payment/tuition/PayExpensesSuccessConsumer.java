/*
 * An Rx action that dismisses the PayExpenses2 progress dialog and then opens Result as the only
 * activity in a new task; the value it receives is never read.
 */
package app.payment.tuition;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PayExpensesSuccessConsumer implements Action1 {
    public final PayExpenses2 expenses;

    public PayExpensesSuccessConsumer(PayExpenses2 expenses) {
        this.expenses = expenses;
    }

    @Override
    public void call(Object result) {
        expenses.progressDialog.dialog.dismiss();
        Intent intent = new Intent(expenses, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        expenses.startActivity(intent);
    }
}
