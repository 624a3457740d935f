/*
 * Click handler for UpDownStep3's next button. It maps the three spinner selections to option
 * values and refuses to continue while any of them is "-1". It then POSTs the chosen speed,
 * limitation and duration, with the customer and promotion data, to the GetStep3 endpoint. The
 * chosen values stay on the step in textFieldOne (speed), textFieldTwo (duration) and
 * textFieldThree (limitation), where UpDownStep3ResponseListener reads them.
 */
package app.bills.upgrade.listeners;

import app.net.ServerSetting;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep3;
import com.drarevel.cashpay.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.NetworkUtils;
import app.network.RequestQueueProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

public class UpDownStep3NextListener implements View.OnClickListener {

    public final UpDownStep3 step;

    public UpDownStep3NextListener(UpDownStep3 step) {
        this.step = step;
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.getInstance(step.getApplicationContext()).isConnected()) {

            // getSelectedItemId returns a long, which is turned into text and parsed back to an
            // int that indexes the option list; for example, id 2 becomes "2", then 2, selecting
            // durationOptions.get(2).
            step.textFieldTwo = step.durationOptions.get(Integer.parseInt("" + step.durationSpinner.getSelectedItemId())).value;
            step.textFieldThree = step.limitationOptions.get(Integer.parseInt("" + step.limitSpinner.getSelectedItemId())).value;
            step.textFieldOne = step.speedOptions.get(Integer.parseInt("" + step.speedSpinner.getSelectedItemId())).value;

            // Checks run in the order duration, limit, speed, so only the first spinner still at
            // "-1" is reported.
            if (step.textFieldTwo.equals("-1"))
                Toast.makeText(step, step.getResources().getString(R.string.NoSelectedDuration), Toast.LENGTH_LONG).show();
            else if (step.textFieldThree.equals("-1"))
                Toast.makeText(step, step.getResources().getString(R.string.NoSelectedLimit), Toast.LENGTH_LONG).show();
            else if (step.textFieldOne.equals("-1"))
                Toast.makeText(step, step.getResources().getString(R.string.NoSelectedSpeed), Toast.LENGTH_LONG).show();
            else {
                step.dialogHelper.setProgressVisible(false);
                RequestQueue queue = RequestQueueProvider.getRequestQueue(step);
                JSONObject body = new JSONObject();
                try {
                    body.put("CustomerPhone", step.customerPhone);
                    body.put("AgentId", step.agentId);
                    body.put("Secretkey", step.agentPin);
                    body.put("PromotionValue", step.promotionValue);
                    body.put("Adsl_Duration", step.textFieldTwo);
                    body.put("Adsl_Limitation", step.textFieldThree);
                    body.put("Adsl_Speed", step.textFieldOne);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request request = new JsonObjectRequest(1, ServerSetting.url("https://billing.example//api/UpgradDowngrad/GetStep3"), body,
                        new UpDownStep3ResponseListener(step), new UpDownStep3ErrorListener(step));
                // A 50000 ms timeout with no retries, so a stalled request ends in
                // UpDownStep3ErrorListener after about 50 s.
                request.setRetryPolicy(new DefaultRetryPolicy(50000, -1, 0.0F));
                queue.add(request);
            }
        }else Toast.makeText(step, step.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
    }
}
