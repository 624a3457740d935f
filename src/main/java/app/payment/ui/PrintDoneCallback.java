/*
 * Acts as an RxJava Action1: when invoked, it dismisses ExtractSuccessFragment's loadingDialog and
 * opens Result on a fresh task, clearing the payment screens. The emitted value is cast to Void
 * and never read, and no keyR extra is added.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PrintDoneCallback implements Action1 {
    public final ExtractSuccessFragment fragment;

    public PrintDoneCallback(ExtractSuccessFragment fragment) {
        this.fragment = fragment;
    }

    public void call(Object object) {
        Void data = (Void) object;

        // loadingDialog must already exist, because it is dismissed before navigation.
        fragment.loadingDialog.dialog.dismiss();

        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
