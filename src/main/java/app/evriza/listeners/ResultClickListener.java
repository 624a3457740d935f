/*
 * Negative button of the print prompt: it skips printing and opens Result on a new task, clearing
 * the payment screens behind it.
 */
package app.evriza.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.Result;

public class ResultClickListener implements DialogInterface.OnClickListener {
    private final EvriZaTotal activity;

    public ResultClickListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only this path passes the extra keyR, set to the string "50"; the print path opens
        // Result without it.
        intent.putExtra("keyR", "50");
        activity.startActivity(intent);
    }
}
