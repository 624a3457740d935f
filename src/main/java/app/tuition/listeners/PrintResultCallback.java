/*
 * An RxJava Action1 that ignores the emitted value. When called, it dismisses the pay screen's
 * progress dialog and opens Result with the back stack cleared, so Back cannot return to the pay
 * screen.
 */
package app.tuition.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PrintResultCallback implements Action1 {

    private final UniversityExpensesPay pay;

    public PrintResultCallback(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object o) {
        pay.progressDialog.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(intent);
    }
}
