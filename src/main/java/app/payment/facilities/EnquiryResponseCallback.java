/*
 * Retrofit callback for the bill enquiry sent by EnquirySubmitClickListener. It reads and updates
 * that request's state on the GeneralFacilitiesEnquiry activity. Every outcome dismisses the
 * loading dialog that the submit listener stored in requestHandler. On "Success" it opens the pay
 * screen with the whole bill body and the enquiry's inputs. An "Error" with the exact secret-key
 * message clears the session and opens Login. Any other result re-enables the enquiry button and
 * shows a toast.
 */
package app.payment.facilities;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.enquiry.ModelEnquiry;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryResponseCallback implements Callback<ModelEnquiry> {
    public final GeneralFacilitiesEnquiry enquiry;

    public EnquiryResponseCallback(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // The submit listener disabled the button before sending, so every failure must make it
        // clickable again or the user cannot retry.
        enquiry.enquiryButton.setClickable(true);
        enquiry.requestHandler.dialog.dismiss();

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        // On success and on session expiry the button stays disabled, because the user leaves this
        // screen.
        enquiry.requestHandler.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry billDetails = response.body();
            String response_msg = billDetails.response;
            String msg = billDetails.message;
            if (response_msg.equals("Success")) {
                Intent i = new Intent(enquiry, GeneralFacilitiesPay.class);
                // The whole response body is passed under "BillDetails", alongside the meter
                // number and ids the submit listener stored on the activity.
                i.putExtra("BillDetails", billDetails);
                i.putExtra("number", enquiry.pendingValue);
                i.putExtra("title", enquiry.title);
                i.putExtra("serviceId", enquiry.serviceId);
                i.putExtra("billsID", enquiry.billsId);
                i.putExtra("billsName", enquiry.billsName);
                // Only for billsId "232" is the meter reading captured at submit time forwarded.
                // For example, billsId "232" with reading "1500" adds MeterReading "1500"; any
                // other id sends no MeterReading extra.
                if (enquiry.billsId.equals("232")) i.putExtra("MeterReading",enquiry.pendingReference);
                enquiry.startActivity(i);
            } else if (response_msg.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                enquiry.sessionHelper.clearSession();
                Intent i = new Intent(enquiry, Login.class);
                i.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(i);
            } else {
                // Unrecognised results re-enable the button and show the server's message field.
                enquiry.enquiryButton.setClickable(true);
                Toast.makeText(enquiry, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.enquiryButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
