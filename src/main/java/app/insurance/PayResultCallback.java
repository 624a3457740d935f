/*
 * Runs when an Rx result reaches the pay screen. It dismisses the progressHelper dialog and opens
 * the Result screen, replacing the whole task; the emitted value itself is ignored.
 */
package app.insurance;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PayResultCallback implements Action1 {
    public final PayInsurances activity;

    public PayResultCallback(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        activity.progressHelper.dialog.dismiss();

        Intent r = new Intent(activity, Result.class);
        // With CLEAR_TASK and NEW_TASK together, Back from Result cannot reach the pay flow.
        r.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(r);
    }
}
