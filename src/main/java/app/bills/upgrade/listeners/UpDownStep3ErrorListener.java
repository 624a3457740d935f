package app.bills.upgrade.listeners;

import android.widget.Toast;

import c.a.b.p;
import c.a.b.r;
import c.a.b.s;
import c.a.b.t;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep3;
import com.drarevel.cashpay.R;

/**
 * Dismisses the progress dialog after a failed step 3 request and shows a toast by error class.
 */
public class UpDownStep3ErrorListener implements p.a_2 {

    public final UpDownStep3 step;

    public UpDownStep3ErrorListener(UpDownStep3 step) {
        this.step = step;
    }

    @Override
    public void a(t error) {
        step.dialogHelper.progressDialog.dismiss();
        // The exact class is compared, so subclasses of s or r get the generic retry text.
        if (error.getClass().equals(s.class))
            Toast.makeText(step, step.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (error.getClass().equals(r.class))
            Toast.makeText(step, step.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(step, step.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
