/*
 * Processes the bill-enquiry reply for SyndicatesEnquiry, starting in both callbacks by dismissing
 * its loadingDialog. On success, the whole ModelEnquiry body is forwarded to SyndicatesPayment,
 * together with the queried number, service ID and name read back from the enquiry activity. When
 * the user stays on this screen, showResultButton (disabled by the submit listener) is made
 * clickable again so a new query can be sent. An "Error" whose message is exactly "Invalied
 * SecretKey " ends the session and opens Login.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.enquiry.ModelEnquiry;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesPayment;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyndicatesEnquiryCallback implements Callback<ModelEnquiry> {

    private final SyndicatesEnquiry enquiry;

    public SyndicatesEnquiryCallback(SyndicatesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        enquiry.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // The body is passed whole as an extra below, so ModelEnquiry must be Serializable or
            // Parcelable for putExtra to accept it.
            ModelEnquiry request = response.body();
            String apiResponse = request.response;
            String message = request.message;
            if (apiResponse.equals("Success")) {
                Intent intent = new Intent(enquiry, SyndicatesPayment.class);
                intent.putExtra("BillDetails", request);
                // lastQuery is the number captured when the request was sent, not the current
                // input text, so edits made while waiting do not change what the payment screen
                // receives.
                intent.putExtra("Number", enquiry.lastQuery);
                intent.putExtra("ServiceID", enquiry.serviceId);
                intent.putExtra("ServiceName", enquiry.serviceName);
                enquiry.startActivity(intent);
            } else if (apiResponse.equals("Error") && "Invalied SecretKey ".equals(message)) {
                enquiry.userSession.logout();
                Intent intent = new Intent(enquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                enquiry.startActivity(intent);
            } else {
                // The button stays disabled on the success and logout paths, since the screen is
                // being left on those paths.
                enquiry.showResultButton.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An HTTP error status or a missing body re-enables the button and shows the generic
            // pleaseTryagain message.
            enquiry.showResultButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On a network failure the dialog is closed and the button is enabled again.
     */
    @Override
    public void onFailure(Call<ModelEnquiry>call, Throwable e) {
        enquiry.loadingDialog.dialog.dismiss();
        enquiry.showResultButton.setClickable(true);
        if (e instanceof SocketTimeoutException)
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (e instanceof ServerError)
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
