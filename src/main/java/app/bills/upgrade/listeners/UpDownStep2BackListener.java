/*
 * Click listener on UpDownStep2 that goes back to UpDownStep1; FLAG_ACTIVITY_CLEAR_TOP finishes
 * the activities above an UpDownStep1 instance already in the task, this step included.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep2;

public class UpDownStep2BackListener implements View.OnClickListener {

    public final UpDownStep2 step;

    public UpDownStep2BackListener(UpDownStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(step, UpDownStep1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        step.startActivity(intent);
    }
}
