/*
 * Volley error callback for the GetStep3 request sent by UpDownStep3NextListener. It closes the
 * progress dialog and picks the toast text by the error's class: notConnect for a TimeoutError,
 * err_try for a ServerError and try_again for everything else, such as a NoConnectionError.
 */
package app.bills.upgrade.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep3;
import com.drarevel.cashpay.R;

public class UpDownStep3ErrorListener implements Response.ErrorListener {

    public final UpDownStep3 step;

    public UpDownStep3ErrorListener(UpDownStep3 step) {
        this.step = step;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        step.dialogHelper.progressDialog.dismiss();
        // The exact class is compared, so subclasses of TimeoutError or ServerError get the generic retry text.
        if (error.getClass().equals(TimeoutError.class))
            Toast.makeText(step, step.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (error.getClass().equals(ServerError.class))
            Toast.makeText(step, step.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(step, step.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
