/*
 * RxJava Action1 that ignores the emitted value, closes the receipt request dialog and opens the
 * Result screen.
 */
package app.payment.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class PayDoneListener implements Action1 {
    public final BeinSportPay pay;

    public PayDoneListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object result) {
        // receiptRequest must already hold a dialog at this point, because it is dismissed before
        // the screen changes.
        pay.receiptRequest.dialog.dismiss();
        Intent i = new Intent(pay, Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(i);
    }
}
