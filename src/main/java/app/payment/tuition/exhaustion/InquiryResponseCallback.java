/*
 * Handles the reply to an exhaustion-absence bill inquiry started from ExhaustionAbsenceInquiry,
 * and first dismisses that screen's loading dialog. On "Success" it opens
 * ExhaustionAbsencePayment, passing the whole reply model plus the national id, service id and
 * title as extras. On the exact secret-key error it clears the session and restarts at Login. On
 * any other reply or a failure it re-enables the inquiry button and shows a toast.
 */
package app.payment.tuition.exhaustion;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.cashpay.R;

import app.model.enquiry.ModelEnquiry;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<ModelEnquiry> {

    public final ExhaustionAbsenceInquiry inquiry;

    public InquiryResponseCallback(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        // repository is the LoadingDialog that InquirySubmitClickListener creates just before it
        // enqueues this call.
        inquiry.repository.dialog.dismiss();

        if (response.isSuccessful() && response.body()!=null) {
             ModelEnquiry response2 = response.body();
            String result = response2.response;
            String message = response2.message;


            if (result.equals("Success")) {

                Intent intent = new Intent(inquiry, ExhaustionAbsencePayment.class);
                // The full reply object goes in as the BillDetails extra; putExtra only accepts it
                // if ModelEnquiry is Serializable or Parcelable.
                intent.putExtra("BillDetails", response2);
                intent.putExtra("NationalID", inquiry.nationalId);
                intent.putExtra("ServiceID", inquiry.serviceId);
                intent.putExtra("ServiceName", inquiry.title);
                // No clear flags are set, so the inquiry screen stays on the back stack under the
                // payment screen, with its inquiry button still disabled.
                inquiry.startActivity(intent);

            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The button is not re-enabled here, because Login replaces the whole task.
                inquiry.session.clearSession();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(intent);
            } else {
                // The other non-success replies stay on this screen, so the button is freed for a
                // retry.
                inquiry.enquiryButton.setClickable(true);
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();
            }

        }
        else{

            inquiry.enquiryButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        inquiry.repository.dialog.dismiss();
        // Re-enabled before the toast is chosen, so every kind of failure allows a new inquiry.
        inquiry.enquiryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry,inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry,inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(inquiry,inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

}
