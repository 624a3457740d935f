/*
 * An RxJava Action1 that, when called with any value, dismisses the payment activity's
 * paymentDialog and opens Result in a cleared new task. The argument is ignored, so only the
 * event's arrival matters, and paymentDialog must already exist when it fires.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesPayment;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class SyndicatesPaymentDoneListener implements Action1 {

    private final SyndicatesPayment payment;

    public SyndicatesPaymentDoneListener(SyndicatesPayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object result) {
        payment.paymentDialog.dialog.dismiss();
        Intent i = new Intent(payment, Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        payment.startActivity(i);
    }
}
