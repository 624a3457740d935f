/*
 * Handles the Retrofit reply to a bill inquiry started by InquirySubmitClickListener, which
 * disables the details button and shows the loading dialog before enqueuing. Both callbacks
 * dismiss that dialog first. Failures and refused inquiries re-enable the button and show a toast.
 * A successful inquiry opens a payment screen chosen by service ID and carries the bill details
 * forward. A key rejection instead clears the session and sends the user to Login.
 */
package app.payment.tuition;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model.billing.EnquiryExpenses;
import com.android.volley.ServerError;

public class InquiryResponseCallback implements Callback<EnquiryExpenses> {

    public final InquiryExpenses activity;

    public InquiryResponseCallback(InquiryExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<EnquiryExpenses> call, Throwable t) {
        activity.loadingDialog.dialog.dismiss();
        activity.showDetailsButton.setClickable(true);
        // The throwable type picks one of three string resources: a timeout, a ServerError, or
        // anything else, which gets the generic retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryExpenses> call, Response<EnquiryExpenses> response) {
        activity.loadingDialog.dialog.dismiss();
        // A successful HTTP status and a parsed body are both needed before the body's fields are
        // read. Any other reply falls to the retry toast at the bottom.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryExpenses enquiry = response.body();
            String responseString = enquiry.Response;
            String message = enquiry.Message;
            if (responseString.equals("Success")) {
                Intent intent;


                // Services "217" and "258" pay through PayExpenses. Every other ID, for example
                // "361" or "370", goes to PayExpenses2.
                if ((activity.serviceId.equals("217")) || (activity.serviceId.equals("258"))) {
                    intent = new Intent(activity, PayExpenses.class);
                } else {
                    intent = new Intent(activity, PayExpenses2.class);
                }
                // The whole EnquiryExpenses object travels as one extra. NationalID takes
                // userPhone, which holds the 14-character ID typed on the inquiry screen.
                intent.putExtra("BillDetails", enquiry);
                intent.putExtra("NationalID", activity.userPhone);
                intent.putExtra("serviceID", activity.serviceId);
                intent.putExtra("serviceName", activity.serviceName);
                activity.startActivity(intent);

            } else if (responseString.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Only this exact message text is treated as a key rejection. The session is
                // cleared before Login starts, so the next screen cannot reuse the old key.
                activity.billHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                // NEW_TASK together with CLEAR_TASK makes Login the root of a fresh task, so Back
                // cannot return to the inquiry screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
                 else {
                // Any other reply, including an Error with a different message, re-enables the
                // button and shows the body's Message text as a short toast.
                activity.showDetailsButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.showDetailsButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
