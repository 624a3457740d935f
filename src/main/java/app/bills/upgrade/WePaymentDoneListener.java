/*
 * RxJava action for the amount payment screen that ignores its emitted value. It dismisses that
 * screen's print loading dialog and opens Result in a new, cleared task. Unlike the wireless print
 * path, it passes no extras to Result.
 */
package app.bills.upgrade;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

//Close the dialog and open the result page
public class WePaymentDoneListener implements Action1 {
    private final WePayment payment;

    public WePaymentDoneListener(WePayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object result) {
        payment.loadingDialogPrint.dialog.dismiss();
        Intent intent = new Intent(payment, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        payment.startActivity(intent);
    }
}
