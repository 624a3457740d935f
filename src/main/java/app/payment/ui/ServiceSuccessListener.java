/*
 * RxJava action for ExternalDocumentFragment that ignores its argument, closes the fragment's
 * pdfDialog and starts Result with the task cleared, so Back cannot return here; no keyR extra is
 * attached, unlike ServicePaymentCallback's wireless path.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class ServiceSuccessListener implements Action1 {
    public final ExternalDocumentFragment fragment;

    public ServiceSuccessListener(ExternalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.pdfDialog.dialog.dismiss();

        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
