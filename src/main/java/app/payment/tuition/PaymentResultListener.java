/*
 * Ends the payment flow when an RxJava Action1 fires. The emitted value is ignored. The progress
 * dialog held by PayExpenses is dismissed, and Result opens as the root of a new task, so Back
 * does not lead into the payment screens.
 */
package app.payment.tuition;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class PaymentResultListener implements Action1 {

    public final PayExpenses activity;

    public PaymentResultListener(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        activity.progressDialog.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
