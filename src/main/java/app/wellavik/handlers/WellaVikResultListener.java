/*
 * Rx callback that runs when its observable emits. It closes the WellaVik activity's progress
 * dialog and opens Result as a new task with the back stack cleared; the emitted value is ignored.
 */
package app.wellavik.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class WellaVikResultListener implements Action1 {

    public final WellaVik wellaVik;

    public WellaVikResultListener(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void call(Object result) {
        wellaVik.progressDialog.dialog.dismiss();

        Intent done = new Intent(wellaVik, Result.class);
        done.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        wellaVik.startActivity(done);
    }
}
