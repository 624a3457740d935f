/*
 * Click handler for the PayUpDown pay button. When a connection is reported, it disables the
 * button, builds a JSON body from the plan and customer values held on the activity, and POSTs it
 * to the UpgradDowngrad Pay endpoint. PayUpDownPayResponseListener handles the reply, and
 * PayUpDownPayErrorListener handles failures and makes the button clickable again. Without a
 * connection only a toast is shown and nothing is sent.
 */
package app.bills.upgrade.listeners;

import app.net.ServerSetting;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.PayUpDown;
import com.drarevel.cashpay.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.NetworkUtils;
import app.network.RequestQueueProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

public class PayUpDownPayListener implements View.OnClickListener {
    public final PayUpDown activity;

    public PayUpDownPayListener(PayUpDown activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {

            // Disabled before the request goes out, so further taps deliver no clicks while this
            // payment is pending.
            activity.payButton.setClickable(false);
            activity.dialogHelper.setProgressVisible(false);

            RequestQueue queue = RequestQueueProvider.getRequestQueue(activity);
            JSONObject body = new JSONObject();
            // A JSONException here is only printed; the request is still sent with the keys put
            // before it.
            try {
                body.put("CustomerPhone", activity.customerPhone);
                body.put("AgentId", activity.agentId);
                body.put("Secretkey", activity.agentPin);
                body.put("Adsl_Duration", activity.durationValue);
                body.put("Adsl_Limitation", activity.limitValue);
                body.put("Adsl_Speed", activity.speedValue);
                body.put("Amount", activity.amountInServiceProvider);
                body.put("CustomerName", activity.customerName);
                body.put("PromotionValue", activity.promotionValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request request = new JsonObjectRequest(1, ServerSetting.url("https://billing.example//api/UpgradDowngrad/Pay"), body,
                    new PayUpDownPayResponseListener(activity), new PayUpDownPayErrorListener(activity));
            // Timeout of 50000 ms and a retry count of -1, which leaves no retries, so a stalled
            // payment reaches the error listener after about 50 s.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, -1, 0.0F));
            queue.add(request);

        } else Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
