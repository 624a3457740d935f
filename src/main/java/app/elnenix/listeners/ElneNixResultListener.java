/*
 * Rx callback that runs when its observable emits. It closes NewLineLand's progress dialog and
 * opens Result in a fresh task, clearing the back stack so the payment screen cannot be returned
 * to; the emitted value is ignored.
 */
package app.elnenix.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class ElneNixResultListener implements Action1 {

    public final NewLineLand landActivity;

    public ElneNixResultListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void call(Object result) {
        landActivity.progressDialog.dialog.dismiss();

        Intent intent = new Intent(landActivity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        landActivity.startActivity(intent);
    }
}
