package app.performa.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

/**
 * Runs when an Action1 result arrives. It closes loadingDialog, not waitDialog, and opens the Result
 * screen.
 */
public class PayResultCallback implements Action1 {
    public final PerformaPay pay;

    public PayResultCallback(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object result) {
        pay.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(intent);
    }
}
