/*
 * An Rx action for the end of printing on the payment screen: it dismisses the screen's progress
 * dialog and opens Result alone in a new task. The value it receives is ignored.
 */
package app.payment.tuition.exhaustion;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PaymentSuccessConsumer implements Action1 {

    public final ExhaustionAbsencePayment payment;

    public PaymentSuccessConsumer(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object result) {
        // progressDialog is a different field from the dialog that PaymentResponseCallback
        // dismisses.
        payment.progressDialog.dialog.dismiss();
        Intent intent = new Intent(payment, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        payment.startActivity(intent);

    }
}
