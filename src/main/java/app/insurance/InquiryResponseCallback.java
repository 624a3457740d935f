/*
 * Handles the reply to an insurance inquiry sent by InquirySubmitClickListener. Every path first
 * dismisses the loading dialog that the listener created. A body with status "Success" opens a pay
 * screen with the bill, the typed number and the service's name and id. An "Error" status with the
 * exact secret-key message clears the session and restarts at Login. Every other outcome makes the
 * details button clickable again, since the listener disabled it, and shows a toast so the user
 * can retry.
 */
package app.insurance;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class InquiryResponseCallback implements Callback<ModelEnquiry> {
    public final InquiryInsurances activity;

    public InquiryResponseCallback(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // Restoring clickability is what allows a second attempt after a transport failure.
        activity.showDetailsButton.setClickable(true);
        activity.detailsHelper.dialog.dismiss();

        // A timeout, a ServerError failure and any other failure each show a different message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        activity.detailsHelper.dialog.dismiss();
        // A non-2xx code or an empty body skips every status check and drops to the generic retry
        // toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry enquiry = response.body();
            // newServiceId is read only when serviceId is "419", because the && on the branch
            // below stops at the first false test; with "536" it is never touched.
            String responseStatus = enquiry.response, message = enquiry.message, newServiceId = enquiry.newServiceId;
            if (responseStatus.equals("Success")) {
                // service 419 answered with service id 420 opens the Masr Alhaya pay screen
                Intent b;
                // Worked case: serviceId "419" with newServiceId "421", or serviceId "536" with
                // any reply, opens PayInsurances.
                if (activity.serviceId.equals("419") &&newServiceId.equals("420")) {
                    b = new Intent(activity, PayMasrAlhayaInsurances.class);
                } else {
                    b = new Intent(activity, PayInsurances.class);
                }
                // The whole enquiry model travels as one extra, so the pay screen receives the
                // full bill details without a second request.
                b.putExtra("BillDetails", enquiry);
                // lookupResultThree holds the number typed on the inquiry screen, which the submit
                // listener stored before sending.
                b.putExtra("InsuranceNumber", activity.lookupResultThree);
                b.putExtra("ServiceName", activity.serviceName);
                b.putExtra("ServiceID", activity.serviceId);
                activity.startActivity(b);
            } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(message)) {
                activity.insuranceHelper.clearSession();

                Intent l = new Intent(activity, Login.class);
                // NEW_TASK together with CLEAR_TASK replaces the whole task with Login, so Back
                // cannot return to the signed-out screens.
                l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(l);
            } else {
                // On a success reply the button stays disabled, because the app leaves for a pay
                // screen; it is re-enabled here because the user stays on this screen.
                activity.showDetailsButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.showDetailsButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
