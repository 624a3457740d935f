/*
 * RxJava action run when a payment finishes: it ignores the emitted value, dismisses
 * activity.ld.dialog and opens the Result screen.
 */
package app.evriza.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class EtisalatPaymentDoneCallback implements Action1 {
    public final ChargeEtisalatMard activity;

    public EtisalatPaymentDoneCallback(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        activity.ld.dialog.dismiss();
        Intent i = new Intent(activity, Result.class);
        // NEW_TASK together with CLEAR_TASK makes Result the root of a fresh task, so Back cannot
        // return to the charge form.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
