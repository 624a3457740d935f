/*
 * Rx action for the national ID card screen. Any value it receives is ignored. It closes the
 * progress dialog and starts Result as a fresh task, removing the form and every other activity
 * beneath it from the back stack.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class ReceiptDoneListener implements Action1 {
    public final NationalIdCardFragment fragment;

    public ReceiptDoneListener(NationalIdCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.progressDialog.dialog.dismiss();
        Intent i = new Intent(fragment.getActivity(), Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(i);
    }
}
