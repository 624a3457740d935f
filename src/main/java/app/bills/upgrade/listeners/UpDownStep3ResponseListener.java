/*
 * Handles the GetStep3 quote. On RequestState "200" it reads the start and end dates and the
 * InvoiceDetails figures, then opens PayUpDown with them plus the customer, promotion and plan
 * values held on UpDownStep3. "503" clears the stored user info and restarts at Login, and any
 * other state shows the server's Message and closes the progress dialog.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.PayUpDown;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep3;
import com.drarevel.cashpay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep3ResponseListener implements Response.Listener {

    public final UpDownStep3 step;

    public UpDownStep3ResponseListener(UpDownStep3 step) {
        this.step = step;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject res = (JSONObject) response;

        try {
            JSONObject Response = res.getJSONObject("Response");
            String RequestState = Response.getString("RequestState");
            // Because Message is read before the branch, a reply without it goes to the catch
            // block even on "200".
            String Message = Response.getString("Message");
            if (RequestState.equals("200")) {
                String StartDate = res.getString("StartDate");
                String EndDate = res.getString("EndDate");
                JSONObject InvoiceDetails = res.getJSONObject("InvoiceDetails");
                // Amounts are read and passed on as strings; no numeric parsing happens here.
                String ServiceCost = InvoiceDetails.getString("ServiceCost");
                String Commission = InvoiceDetails.getString("Commission");
                String EndUserPay = InvoiceDetails.getString("EndUserPay");
                String AmountInServiceProvider = InvoiceDetails.getString("AmountInServiceProvider");
                // getBoolean also accepts the strings "true" and "false"; any other value throws
                // JSONException and ends in the catch block.
                Boolean BalancePayable = InvoiceDetails.getBoolean("BalancePayable");
                //------* Open PayUpDown *------//
                Intent intent = new Intent(step, PayUpDown.class);
                intent.putExtra("StartDate", StartDate);
                intent.putExtra("EndDate", EndDate);
                intent.putExtra("ServiceCost", ServiceCost);
                intent.putExtra("Commission", Commission);
                intent.putExtra("EndUserPay", EndUserPay);
                intent.putExtra("AmountInServiceProvider", AmountInServiceProvider);
                // The boxed Boolean binds to the putExtra(String, Serializable) overload, since
                // Java first picks an overload that needs no unboxing.
                intent.putExtra("BalancePayable", BalancePayable);
                intent.putExtra("CustomerName", step.customerName);
                intent.putExtra("CustomerPhone", step.customerPhone);
                intent.putExtra("AccountNumber", step.accountNumber);
                intent.putExtra("valuePromotion", step.promotionValue);
                // Plan values keep the mapping set by UpDownStep3NextListener: textFieldOne is
                // speed, textFieldTwo is duration and textFieldThree is limitation.
                intent.putExtra("valueSpeed", step.textFieldOne);
                intent.putExtra("valueDuration", step.textFieldTwo);
                intent.putExtra("valueLimit", step.textFieldThree);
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
            // A missing key opens no screen; the progress dialog is closed with a retry message.
            e.printStackTrace();
            step.dialogHelper.progressDialog.dismiss();
            Toast.makeText(step, step.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
