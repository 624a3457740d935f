/*
 * Receives the bill enquiry that SubmitClickListener sends and, on every path, closes the wait
 * dialog and re-enables the enquiry button. On "Success" it copies the enquiry into the activity's
 * bill fields and opens the confirm dialog. Later steps read those fields: billerName is the
 * service id for VerifyClickListener's cost request, and billerCode is the limit BalanceCallback
 * compares totals against. Session errors go to Login, and other replies show the server message.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.common.network.ApiException;
import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillStatusCallback implements Callback<ModelEnquiry> {

    private final WellaVikOrange activity;

    public BillStatusCallback(WellaVikOrange activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        activity.waitDialog.dialog.dismiss();
        // SubmitClickListener disabled the enquiry button, and both callback methods restore it so
        // a failed or finished enquiry can be sent again.
        activity.enquiry.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        activity.waitDialog.dialog.dismiss();
        activity.enquiry.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry enquiryData = response.body();

            if (enquiryData.response.equals("Success")) {
                // The names do not line up: billDate takes commission, billerCode takes
                // lasttCredit and billerName takes newServiceId, each copied as received.
                activity.sBillValue = enquiryData.amountInServiceProvider;
                activity.sBillPayFees = enquiryData.serviceCost;
                activity.billDate = enquiryData.commission;
                activity.sTotalPayAmount = enquiryData.endUserPay;
                activity.balancePayable = enquiryData.balancePayable;
                activity.billerCode = enquiryData.lasttCredit;
                activity.billerName = enquiryData.newServiceId;
                activity.sClientName = enquiryData.customerName;
                WellaVikOrange.showConfirmDialog(activity);
            } else if (enquiryData.response.equals("Error") && "Invalied SecretKey ".equals(enquiryData.message)) {
                activity.session.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // Any other outcome, including "Error" with a different message, shows the server
                // message.
                Toast.makeText(activity, enquiryData.message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
