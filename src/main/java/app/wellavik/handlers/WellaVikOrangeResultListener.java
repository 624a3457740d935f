/*
 * Rx callback that runs when its observable emits. It closes WellaVikOrange's print loading dialog
 * and returns to Home with CLEAR_TOP, so an existing Home in the task is reused and the screens
 * above it close; the emitted value is ignored.
 */
package app.wellavik.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import rx.functions.Action1;

public class WellaVikOrangeResultListener implements Action1 {

    public final WellaVikOrange orangeActivity;

    public WellaVikOrangeResultListener(WellaVikOrange orangeActivity) {
        this.orangeActivity = orangeActivity;
    }

    @Override
    public void call(Object result) {
        orangeActivity.printLoadingDialog.dialog.dismiss();

        Intent done = new Intent(orangeActivity, Home.class);
        done.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        orangeActivity.startActivity(done);
    }
}
