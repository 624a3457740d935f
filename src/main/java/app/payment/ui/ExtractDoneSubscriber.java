package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

/**
 * Runs when printing finishes: it dismisses the print dialog and opens Result as a new task.
 */
public class ExtractDoneSubscriber implements h.h.b_2 {
    public final AlexIdCardFragment fragment;

    public ExtractDoneSubscriber(AlexIdCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object result) {
        fragment.printDialog.dialog.dismiss();

        Intent newIntent = new Intent(fragment.k(), Result.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.d0(newIntent);
    }
}
