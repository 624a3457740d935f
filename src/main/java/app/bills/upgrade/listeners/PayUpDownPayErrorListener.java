package app.bills.upgrade.listeners;

import android.widget.Toast;

import c.a.b.p;
import c.a.b.r;
import c.a.b.s;
import c.a.b.t;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.PayUpDown;
import com.drarevel.cashpay.R;

/**
 * Maps a failed pay request to a toast, choosing the text by the exact class of the error.
 */
public class PayUpDownPayErrorListener implements p.a_2 {

    public final PayUpDown activity;

    public PayUpDownPayErrorListener(PayUpDown activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        activity.dialogHelper.progressDialog.dismiss();
        // getClass().equals matches only that exact class, so subclasses of s or r fall through to
        // the generic message.
        if (error.getClass().equals(s.class))
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (error.getClass().equals(r.class))
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
