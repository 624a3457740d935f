/*
 * Handles the GetStep1 reply, whose top-level "Response" object carries RequestState and Message.
 * "200" opens UpDownStep2 with the customer data, "503" clears the stored user info and restarts
 * at Login, and any other state shows Message and re-enables the button for another try.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep1ResponseListener implements Response.Listener {

    public final UpDownStep1 step;

    public UpDownStep1ResponseListener(UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject res = (JSONObject) response;

        Log.e("** response step1", res.toString());
        try {
            JSONObject Response = res.getJSONObject("Response");
            String RequestState = Response.getString("RequestState");
            // Message is read before the state is checked, so a reply without it fails into the
            // catch block even when RequestState is "200".
            String Message = Response.getString("Message");
            // RequestState is compared as a string, so "200" and "503" must match exactly.
            if (RequestState.equals("200")) {
                String CustomerName = res.getString("CustomerName");
                String AccountNumber = res.getString("AccountNumber");
                JSONArray promotions = res.getJSONArray("Promotions");
                //------* Open UpDownStep2 *------//
                Intent intent = new Intent(step, UpDownStep2.class);
                intent.putExtra("CustomerName", CustomerName);
                // CustomerPhone is the hyphen-joined value that UpDownStep1NextListener stored in
                // textFieldThree, not a field of this reply.
                intent.putExtra("CustomerPhone", step.textFieldThree);
                intent.putExtra("AccountNumber", AccountNumber);
                // The promotions array travels as its JSON text, since an Intent extra cannot hold
                // a JSONArray directly.
                intent.putExtra("ArrayPromotions", promotions.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                step.startActivity(intent);
                // The dialog is dismissed after the next screen is started; on this path the
                // button stays disabled.
                step.dialogHelper.progressDialog.dismiss();
            } else if (RequestState.equals("503")) {
                step.userInfo.clear();
                Intent intent2 = new Intent(step, Login.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                step.startActivity(intent2);
            } else {
                Toast.makeText(step, Message, Toast.LENGTH_SHORT).show();
                step.dialogHelper.progressDialog.dismiss();
                step.showResultButton.setClickable(true);
            }

        } catch (JSONException e) {
            // Any missing key, for example "Promotions" on a 200 reply, ends here; the dialog is
            // dismissed and the button re-enabled so the request can be retried.
            e.printStackTrace();
            step.dialogHelper.progressDialog.dismiss();
            step.showResultButton.setClickable(true);
        }
    }
}
