/*
 * Action run when receipt printing reports completion. It dismisses the payment screen's receipt
 * loading dialog and opens the Result screen in a new task that replaces the current back stack.
 */
package app.quabevia.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesPayment;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class PaymentDoneCallback implements Action1 {
    public final InternetCodesPayment payment;

    public PaymentDoneCallback(InternetCodesPayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object o) {
        // The emitted value is cast to Void, so any non-null value of another type would throw
        // ClassCastException.
        Void aVoid = (Void) o;
        payment.receiptLoadingDialog.dialog.dismiss();
        Intent resultIntent = new Intent(payment, Result.class);
        resultIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        payment.startActivity(resultIntent);
    }
}
