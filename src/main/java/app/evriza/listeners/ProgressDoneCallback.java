/*
 * RxJava Action1 that ignores the value it receives. It dismisses the dialog held by activity.ld
 * and then opens Result on a new, cleared task.
 */
package app.evriza.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class ProgressDoneCallback implements Action1 {
    private final EvriZaTotal activity;

    public ProgressDoneCallback(EvriZaTotal activity) {
        this.activity = activity;
    }
    @Override
    public void call(Object result) {
        activity.ld.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
