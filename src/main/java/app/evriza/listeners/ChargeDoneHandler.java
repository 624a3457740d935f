/*
 * An RxJava Action1 that ignores the value it receives. When called, it dismisses the EvriZa
 * activity's details dialog and starts the Result activity in a fresh task.
 */
package app.evriza.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class ChargeDoneHandler implements Action1 {

    public final EvriZa charge;

    public ChargeDoneHandler(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void call(Object o) {
        charge.detailsDialog.dialog.dismiss();
        Intent intent = new Intent(charge, Result.class);
        // With NEW_TASK, CLEAR_TASK empties the existing task first, so Back from Result does not
        // return to the charge screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        charge.startActivity(intent);
    }
}
