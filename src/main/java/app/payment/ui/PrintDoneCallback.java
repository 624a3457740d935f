package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import h.h.b_2;

/**
 * Runs when bluetooth printing finishes: closes the print progress dialog and opens the result
 * screen with a cleared back stack.
 */
public class PrintDoneCallback implements b_2 {
    public final ExtractSuccessFragment fragment;

    public PrintDoneCallback(ExtractSuccessFragment fragment) {
        this.fragment = fragment;
    }

    public void a(Object object) {
        // The argument carries no data; the cast only confirms the type.
        Void data = (Void) object;

        fragment.printProgress.dialog.dismiss();

        Intent intent = new Intent(fragment.k(), Result.class);
        intent.addFlags(67141632);
        fragment.d0(intent);
    }
}
