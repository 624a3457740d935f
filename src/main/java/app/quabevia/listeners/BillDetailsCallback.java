/*
 * Handles the result of the bill-details request made from the enquiry screen. Every outcome
 * dismisses that screen's loading dialog and makes the show-result button clickable again. A body
 * whose response is Success opens the payment screen with the bill and the chosen service. An
 * Error about the secret key ends the session and returns to login. Anything else shows a toast.
 */
package app.quabevia.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.enquiry.ModelEnquiry;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesPayment;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillDetailsCallback implements Callback<ModelEnquiry> {
    public final InternetCodesEnquiry enquiry;

    public BillDetailsCallback(InternetCodesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        enquiry.loadingDialog.dialog.dismiss();
        enquiry.showResultButton.setClickable(true);

        // A timeout shows notConnect, a Volley ServerError shows err_try, and every other failure
        // shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect)
                    , Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try)
                    , Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again)
                    , Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        enquiry.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry BillDetails = response.body();
            String responseCode = BillDetails.getresponse();
            String message = BillDetails.getmessage();

            // The button is re-enabled before branching, so it is clickable again in each branch
            // below.
            enquiry.showResultButton.setClickable(true);
            if (responseCode.equals("Success")) {
                Intent intent = new Intent(enquiry, InternetCodesPayment.class);
                // selectedCode is the value EnquirySubmitListener stored just before sending this
                // request. The keys BillDetails, serviceID and serviceValue must be read back with
                // exactly these spellings.
                intent.putExtra("BillDetails", BillDetails);
                intent.putExtra("serviceID", enquiry.serviceId);
                intent.putExtra("serviceValue", enquiry.selectedCode);
                enquiry.startActivity(intent);
            } else if (responseCode.equals("Error") && "Invalied SecretKey ".equals(message)) {
                enquiry.sessionManager.clearSession();
                Intent loginIntent = new Intent(enquiry, Login.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back does
                // not return to the enquiry screen after login.
                loginIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(loginIntent);
            } else {
                enquiry.showResultButton.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.showResultButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain)
                    , Toast.LENGTH_LONG).show();
        }
    }
}
