/*
 * Receives the result of a bill inquiry sent for InternetBillsInquiry and decides where the user
 * goes next. Every outcome first dismisses the loading dialog that was opened before the request.
 * A Success reply opens the payment screen with the bill, customer number, service ID and title.
 * The session-key error clears the session and sends the user to login. Any other outcome
 * re-enables the show button and shows a toast.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryCallback implements Callback<ModelEnquiry> {
    public final InternetBillsInquiry inquiry;

    public InquiryCallback(InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        inquiry.billHelper.dialog.dismiss();
        // The show button is made clickable again so the user can retry from this screen.
        inquiry.showButton.setClickable(true);

        // The toast text depends on the failure type: timeouts, ServerError and everything else
        // each get their own string.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        inquiry.billHelper.dialog.dismiss();

        // A non-success HTTP status or an empty body is handled like a failure, with a generic
        // retry message.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry data = response.body();
            String result = data.response;
            String message = data.message;
            if (result.equals("Success")) {
                Intent intent = new Intent(inquiry, InternetBillsPay.class);
                // The whole parsed reply travels as the BillDetails extra, so ModelEnquiry must be
                // storable in an Intent.
                intent.putExtra("BillDetails", data);
                intent.putExtra("Phone", inquiry.customerNumber);
                intent.putExtra("ServiceID", inquiry.serviceId);
                intent.putExtra("Title", inquiry.title);
                inquiry.startActivity(intent);
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                inquiry.sessionHelper.clearSession();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(intent);
            } else {
                inquiry.showButton.setClickable(true);
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();

            }

        } else {
            inquiry.showButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
