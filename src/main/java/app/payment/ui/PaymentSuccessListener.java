/*
 * RxJava action for PassportFragment that ignores its argument, dismisses the fragment's
 * loadingDialog and starts Result in a cleared task without any keyR extra, unlike
 * PassportPaymentCallback, which sends "11".
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class PaymentSuccessListener implements Action1 {
    public final PassportFragment fragment;

    public PaymentSuccessListener(PassportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.loadingDialog.dialog.dismiss();

        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
