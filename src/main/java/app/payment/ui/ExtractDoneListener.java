/*
 * Rx action for the birth certificate screen. When the observed work emits, it drops the emitted
 * value, dismisses the progress dialog and launches Result with flags that clear the existing
 * task, so nothing behind Result remains to go back to.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class ExtractDoneListener implements Action1 {
    public final BirthCertificateFragment fragment;

    public ExtractDoneListener(BirthCertificateFragment fragment) {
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
