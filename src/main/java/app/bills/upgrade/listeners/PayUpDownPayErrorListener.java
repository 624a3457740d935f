package app.bills.upgrade.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.PayUpDown;
import com.drarevel.cashpay.R;

/**
 * Maps a failed pay request to a toast, choosing the text by the exact class of the error.
 */
public class PayUpDownPayErrorListener implements Response.ErrorListener {

    public final PayUpDown activity;

    public PayUpDownPayErrorListener(PayUpDown activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dialogHelper.progressDialog.dismiss();
        // The pay button was disabled for the request; the payment can be tried again.
        activity.payButton.setClickable(true);
        // getClass().equals matches only that exact class, so subclasses of TimeoutError or ServerError fall through to
        // the generic message.
        if (error.getClass().equals(TimeoutError.class))
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (error.getClass().equals(ServerError.class))
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
