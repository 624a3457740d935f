package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

/**
 * Completion listener for ExternalDocumentFragment printing: closes pdfDialog and opens Result.
 */
public class ServiceSuccessListener implements h.h.b_2 {
    public final ExternalDocumentFragment fragment;

    public ServiceSuccessListener(ExternalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object result) {
        fragment.pdfDialog.dialog.dismiss();

        Intent intent = new Intent(fragment.k(), Result.class);
        // Unlike ServicePaymentCallback, no keyR extra is passed; clearing the task blocks Back to
        // the form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.d0(intent);
    }
}
