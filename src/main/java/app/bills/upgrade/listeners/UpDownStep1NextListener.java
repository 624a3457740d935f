package app.bills.upgrade.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.NetworkUtils;
import app.network.RequestQueueProvider;
import c.a.b.e_2;
import c.a.b.n;
import c.a.b.o;
import c.a.b.v.h_2;

/**
 * Validates the governorate code and telephone number, then asks the server for the customer's
 * step 1 data.
 */
public class UpDownStep1NextListener implements View.OnClickListener {

    public final UpDownStep1 step;

    public UpDownStep1NextListener(UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.getInstance(step.getApplicationContext()).isConnected()){
            step.textFieldOne = step.governCodeInput.getText().toString();
            step.textFieldTwo = step.telNumberInput.getText().toString();
            // Both inputs must be non-empty; otherwise a "fill all fields" toast is shown and
            // nothing is sent.
            if (!step.textFieldOne.isEmpty() && !step.textFieldTwo.isEmpty()) {

                // The button is re-enabled only by the step 1 error listener or a non-200, non-503
                // response.
                step.showResultButton.setClickable(false);
                step.dialogHelper.setProgressVisible(false);
                // Joined with a hyphen, for example "02" and "1234567" give "02-1234567"; this
                // string is also forwarded to step 2.
                step.textFieldThree = step.textFieldOne +"-"+step.textFieldTwo;
                o queue = RequestQueueProvider.getRequestQueue(step);
                JSONObject body = new JSONObject();
                try {
                    body.put("CustomerPhone", step.textFieldThree);
                    body.put("AgentId", step.agentId);
                    body.put("Secretkey", step.secretKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                n request = new h_2(1, "https://billing.example//api/UpgradDowngrad/GetStep1", body,
                        new UpDownStep1ResponseListener(step), new UpDownStep1ErrorListener(step));
                // Timeout of 40000 ms, shorter than the 50000 ms used for step 3 and pay.
                request.n_2 = new e_2(40000, -1, 0.0F);
                queue.a(request);

            }else Toast.makeText(step, step.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
        }else Toast.makeText(step, step.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
    }
}
