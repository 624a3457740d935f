/*
 * Runs as an RxJava action after printing: it closes the print dialog and opens the result screen,
 * ignoring the value it receives.
 */
package app.payment.listeners2;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class PaymentResultNavigator implements Action1 {
    public final PaymentOnlinePayment payment;

    public PaymentResultNavigator(PaymentOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object result) {
        payment.printDialog.dialog.dismiss();
        Intent intent = new Intent(payment, Result.class);
        // NEW_TASK is paired with CLEAR_TASK so the result screen starts in a fresh task with the
        // earlier screens cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        payment.startActivity(intent);
    }
}
