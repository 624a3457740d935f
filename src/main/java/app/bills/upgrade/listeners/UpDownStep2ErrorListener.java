/*
 * Volley error callback for UpDownStep2's requests. It closes the step's progress dialog and shows
 * a toast chosen by the error's class: notConnect for a TimeoutError, err_try for a ServerError
 * and try_again otherwise.
 */
package app.bills.upgrade.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep2;
import com.drarevel.cashpay.R;

public class UpDownStep2ErrorListener implements Response.ErrorListener {

    public final UpDownStep2 step;

    public UpDownStep2ErrorListener(UpDownStep2 step) {
        this.step = step;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        step.dialogHelper.progressDialog.dismiss();
        // The exact class is compared, so subclasses of TimeoutError or ServerError fall through to the generic
        // message.
        if (error.getClass().equals(TimeoutError.class))
            Toast.makeText(step, step.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (error.getClass().equals(ServerError.class))
            Toast.makeText(step, step.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(step, step.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
