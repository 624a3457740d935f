/*
 * Handles the server reply to the PayUpDown payment by the string in its "Message" key. "Done"
 * confirms the payment and may print a receipt, "Invalied SecretKey" ends the session and returns
 * to Login, and any other text is shown to the user.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.PayUpDown;
import com.drarevel.cashpay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUpDownPayResponseListener implements Response.Listener {

    public final PayUpDown activity;

    public PayUpDownPayResponseListener(PayUpDown activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject res = (JSONObject) response;
        try {
            String message = res.getString("Message");
            // The compare is exact and case sensitive, so "done" would fall to the last branch.
            if (message.equals("Done")) {
                activity.dialogHelper.progressDialog.dismiss();
                Toast.makeText(activity, activity.getResources().getString(R.string.paiddone), Toast.LENGTH_LONG).show();
                // Only the "wireless" printer type prints here, through PayUpDown.printReceipt;
                // other types get just the success toast.
                if (activity.printerType.equals("wireless")){
                    PayUpDown.printReceipt(activity);
                }else if (activity.printerType.equals("bluetooth")){
                    // bluetooth printers get no receipt here
                }
            } else if (message.equals("Invalied SecretKey")) {
                // userInfo is cleared before Login starts; NEW_TASK together with CLEAR_TASK
                // replaces the whole task, so Login becomes its only activity and back does not
                // return here.
                activity.userInfo.clear();
                Intent intent2 = new Intent(activity, Login.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent2);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.dialogHelper.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            // A missing "Message" key lands here: the progress dialog is closed, the pay button
            // stays disabled.
            e.printStackTrace();
            activity.dialogHelper.progressDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
