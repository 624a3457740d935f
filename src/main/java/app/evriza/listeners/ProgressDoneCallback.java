package app.evriza.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.Result;

import h.h.b;

/**
 * Completion hook for the progress task: it closes the progress dialog and opens the result
 * screen.
 */
public class ProgressDoneCallback implements b {
    private final EvriZaTotal activity;

    public ProgressDoneCallback(EvriZaTotal activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object result) {
        activity.progressDialog.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
