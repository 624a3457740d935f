/*
 * Volley error callback for the GetStep1 inquiry sent by UpDownStep1NextListener. It closes the
 * progress dialog, makes the show-result button clickable again so the lookup can be retried, logs
 * the error and shows a toast chosen by the error's class.
 */
package app.bills.upgrade.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.R;

public class UpDownStep1ErrorListener implements Response.ErrorListener {

    public final UpDownStep1 step;

    public UpDownStep1ErrorListener(UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        step.dialogHelper.progressDialog.dismiss();
        // UpDownStep1NextListener disabled this button before sending; without this line a failed
        // inquiry would leave it unclickable.
        step.showResultButton.setClickable(true);
        Log.e("** err inquiry", error.toString());
        // Only exact classes TimeoutError and ServerError get their own message; every other error shows the generic
        // retry text.
        if (error.getClass().equals(TimeoutError.class))
            Toast.makeText(step, step.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (error.getClass().equals(ServerError.class))
            Toast.makeText(step, step.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(step, step.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }
}
