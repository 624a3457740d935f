/*
 * Rx action run when the observed work emits. It ignores the emitted value, dismisses the
 * fragment's progress dialog and starts Result with flags that discard the current activity stack,
 * so the divorce form cannot be reached with Back.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class DivorceDoneListener implements Action1 {
    public final MechanicalDivorceFragment fragment;

    public DivorceDoneListener(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.progressDialog.dialog.dismiss();
        Intent i = new Intent(fragment.getActivity(), Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(i);
    }
}
