package app.bills.upgrade.listeners;

import android.util.Log;
import android.widget.Toast;

import c.a.b.p;
import c.a.b.r;
import c.a.b.s;
import c.a.b.t;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.R;

/**
 * Clears the busy state after a failed step 1 request and shows a toast chosen by error class.
 */
public class UpDownStep1ErrorListener implements p.a_2 {

    public final UpDownStep1 step;

    public UpDownStep1ErrorListener(UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void a(t error) {
        step.dialogHelper.progressDialog.dismiss();
        // Re-enables the button disabled by the next listener so the user can retry.
        step.showResultButton.setClickable(true);
        Log.e("** err inquiry", error.toString());
        // Only exact classes s and r get their own message; every other error shows the generic
        // retry text.
        if (error.getClass().equals(s.class))
            Toast.makeText(step, step.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (error.getClass().equals(r.class))
            Toast.makeText(step, step.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(step, step.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }
}
