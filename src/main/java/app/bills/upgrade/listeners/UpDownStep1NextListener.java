/*
 * Click handler for UpDownStep1's show-result button. It reads governCodeInput and telNumberInput,
 * joins them into one phone string and POSTs it with the agent's id and key to the GetStep1
 * endpoint. UpDownStep1ResponseListener and UpDownStep1ErrorListener receive the result, and both
 * re-enable the button when the lookup fails. The joined string stays in step.textFieldThree,
 * where the response listener reads it.
 */
package app.bills.upgrade.listeners;

import app.net.ServerSetting;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.NetworkUtils;
import app.network.RequestQueueProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

public class UpDownStep1NextListener implements View.OnClickListener {

    public final UpDownStep1 step;

    public UpDownStep1NextListener(UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.getInstance(step.getApplicationContext()).isConnected()){
            // Both values are stored on the step before validation, so textFieldOne and
            // textFieldTwo hold the typed text even when the check below fails.
            step.textFieldOne = step.governCodeInput.getText().toString();
            step.textFieldTwo = step.telNumberInput.getText().toString();
            if (!step.textFieldOne.isEmpty() && !step.textFieldTwo.isEmpty()) {

                step.showResultButton.setClickable(false);
                step.dialogHelper.setProgressVisible(false);
                // Code and number are joined with a hyphen, for example "02" and "1234567" give
                // "02-1234567", which is sent as CustomerPhone.
                step.textFieldThree = step.textFieldOne +"-"+step.textFieldTwo;
                RequestQueue queue = RequestQueueProvider.getRequestQueue(step);
                JSONObject body = new JSONObject();
                try {
                    body.put("CustomerPhone", step.textFieldThree);
                    body.put("AgentId", step.agentId);
                    body.put("Secretkey", step.agentPin);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request request = new JsonObjectRequest(1, ServerSetting.url("https://billing.example//api/UpgradDowngrad/GetStep1"), body,
                        new UpDownStep1ResponseListener(step), new UpDownStep1ErrorListener(step));
                // A 40000 ms timeout with no retries, so a slow lookup reaches the error listener
                // after about 40 s.
                request.setRetryPolicy(new DefaultRetryPolicy(40000, -1, 0.0F));
                queue.add(request);

            }else Toast.makeText(step, step.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
        }else Toast.makeText(step, step.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
    }
}
