/*
 * Handles the reply that lists the Adsl options for UpDownStep2's customer. On RequestState "200"
 * it opens UpDownStep3 with the speed, limitation and duration arrays, plus the customer data and
 * the promotion pair given at construction. "503" clears the stored user info and restarts at
 * Login, and any other state shows the server's Message.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep2;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep3;
import com.drarevel.cashpay.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep2ResponseListener implements Response.Listener {

    public final UpDownStep2 step;
    /**
     * The promotion chosen on UpDownStep2, captured when the listener is built and forwarded
     * unchanged to UpDownStep3 as valuePromotion and keyPromotion.
     */
    public final String valuePromotion, keyPromotion;

    public UpDownStep2ResponseListener(UpDownStep2 step, String valuePromotion, String keyPromotion) {
        this.step = step;
        this.valuePromotion = valuePromotion;
        this.keyPromotion = keyPromotion;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject res = (JSONObject) response;

        try {
            JSONObject Response = res.getJSONObject("Response");
            String RequestState = Response.getString("RequestState");
            // Message is read before branching, so a reply lacking it goes to the catch block
            // whatever its RequestState.
            String Message = Response.getString("Message");
            if (RequestState.equals("200")) {
                JSONArray Adsl_Speed = res.getJSONArray("Adsl_Speed");
                JSONArray Adsl_Limitation = res.getJSONArray("Adsl_Limitation");
                JSONArray Adsl_Duration = res.getJSONArray("Adsl_Duration");
                //------* Open UpDownStep3 *------//
                Intent intent = new Intent(step, UpDownStep3.class);
                // Each array is passed as its JSON text, because an Intent extra cannot hold a
                // JSONArray directly.
                intent.putExtra("Adsl_Speed", Adsl_Speed.toString());
                intent.putExtra("Adsl_Limitation", Adsl_Limitation.toString());
                intent.putExtra("Adsl_Duration", Adsl_Duration.toString());
                // Customer values come from the step's own fields, not from this reply.
                intent.putExtra("CustomerName", step.customerName);
                intent.putExtra("CustomerPhone", step.customerPhone);
                intent.putExtra("AccountNumber", step.accountNumber);
                intent.putExtra("valuePromotion", valuePromotion);
                intent.putExtra("keyPromotion", keyPromotion);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The progress dialog is not dismissed on this path; the last branch and the catch
                // block close it.
                step.startActivity(intent);
            } else if (RequestState.equals("503")) {
                step.userInfo.clear();
                Intent intent2 = new Intent(step, Login.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                step.startActivity(intent2);
            } else {
                Toast.makeText(step, Message, Toast.LENGTH_SHORT).show();
                step.dialogHelper.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            step.dialogHelper.progressDialog.dismiss();
            Toast.makeText(step, step.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
