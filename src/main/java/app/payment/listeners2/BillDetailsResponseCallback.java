/*
 * Handles the reply to the bill enquiry that PaySubmitClickListener sends. Every outcome first
 * dismisses the loading dialog that listener opened. Every path that keeps the user on the enquiry
 * screen makes the submit button clickable again, because the listener disabled it before sending.
 * A "Success" body is forwarded, with the enquiry screen's entered values, to the payment screen.
 * An "Error" with the expected secret-key message clears the session and returns to login.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.cashpay.R;

import app.model.enquiry.ModelEnquiry;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class BillDetailsResponseCallback implements Callback<ModelEnquiry> {
    /**
     * The enquiry activity whose dialogHelper, showResultButton, serviceInfo and entered values
     * this callback reads.
     */
    public final EnquiryOnlinePayment enquiryActivity;

    public BillDetailsResponseCallback(EnquiryOnlinePayment enquiryOnlinePayment) {
        this.enquiryActivity = enquiryOnlinePayment;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // dialogHelper is assigned in PaySubmitClickListener just before this callback is
        // enqueued, so it refers to the dialog opened for this request.
        enquiryActivity.dialogHelper.dialog.dismiss();
        enquiryActivity.showResultButton.setClickable(true);
        // The failure type picks the message: a socket timeout, a ServerError instance, or any
        // other throwable.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        enquiryActivity.dialogHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry getBillDetails = response.body();
            String status = getBillDetails.response;
            String message = getBillDetails.message;
            // Only the exact text "Success" leads on to payment. On this path the submit button is
            // left unclickable while the next screen opens.
            if (status.equals("Success")) {
                Intent i = new Intent(enquiryActivity, PaymentOnlinePayment.class);
                // The whole ModelEnquiry body goes under "BillDetails"; putExtra only accepts it
                // because the type is Serializable or Parcelable.
                i.putExtra("BillDetails", getBillDetails);
                // The keys and sources do not line up by name. "Number" takes serviceValue, the
                // typed number. "serviceValue" takes enteredClientNumber, the spinner's amount
                // text in list mode. "ClientNum" takes enteredNumber, which is only set for
                // service "342".
                i.putExtra("Number", enquiryActivity.serviceValue);
                i.putExtra("serviceID", enquiryActivity.serviceId);
                i.putExtra("serviceName", enquiryActivity.serviceName);
                i.putExtra("serviceValue", enquiryActivity.enteredClientNumber);
                i.putExtra("containList", enquiryActivity.containList);
                i.putExtra("ClientNum", enquiryActivity.enteredNumber);
                enquiryActivity.startActivity(i);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                enquiryActivity.serviceInfo.clearSession();
                Intent login = new Intent(enquiryActivity, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiryActivity.startActivity(login);
            } else {
                // Any other status shows the server's message as sent and lets the user submit
                // again.
                enquiryActivity.showResultButton.setClickable(true);
                Toast.makeText(enquiryActivity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or an empty body. The button is re-enabled so the
            // enquiry can be retried.
            enquiryActivity.showResultButton.setClickable(true);
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
