/*
 * The success action passed to subscribe in MechanicalDeathFragment.onPrinterConnected: it
 * dismisses the loading dialog shown there, then starts Result with CLEAR_TASK and NEW_TASK so the
 * old task, form included, is cleared. The emitted value is ignored.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class MechanicalDeathDoneSubscriber implements Action1 {
    public final MechanicalDeathFragment fragment;

    public MechanicalDeathDoneSubscriber(MechanicalDeathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.loadingDialog.dialog.dismiss();

        Intent newIntent = new Intent(fragment.getActivity(), Result.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(newIntent);
    }
}
