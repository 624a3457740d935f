/*
 * Retrofit callback for the enquiry that EnquiryClickListener sends. Every path first dismisses
 * that listener's loading dialog. Paths that leave the user on TicketsEnquiry re-enable the submit
 * button, success moves on to TicketsPayment, and an expired session clears the stored session and
 * restarts at Login in a new task that replaces this one.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the ticket enquiry: on success opens TicketsPayment with the bill details, the number
 * and the service; otherwise shows the server's message and lets the user retry.
 */
public class EnquiryResponseCallback implements Callback<ModelEnquiry> {
    public final TicketsEnquiry enquiry;

    public EnquiryResponseCallback(TicketsEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        enquiry.DialogHelper.dialog.dismiss();
        enquiry.showResult_Btn.setClickable(true);
        // A timeout gets the not-connected message; any other throwable gets the generic try-again
        // message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        enquiry.DialogHelper.dialog.dismiss();
        // A non-2xx status or a missing body has no fields to read, so it gets a generic retry
        // message.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry billDetails = response.body();
            String status = billDetails.response;
            String message = billDetails.message;
            // The status must match exactly, including case; any other value goes on to the Error
            // check or the final branch.
            if (status.equals("Success")) {
                Intent intent = new Intent(enquiry, TicketsPayment.class);
                // The typed number, service id and service name are read from the activity when
                // the response arrives, not captured when the request was sent.
                intent.putExtra("BillDetails", billDetails);
                intent.putExtra("Number", enquiry.accountNum);
                intent.putExtra("serviceID", enquiry.serviceID);
                intent.putExtra("serviceName", enquiry.serviceName);
                enquiry.startActivity(intent);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Reached only for an Error whose message equals the literal above, trailing space
                // included; any other error message is shown in a toast.
                enquiry.sessionHelper.clearSession();
                Intent login = new Intent(enquiry, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(login);
            } else {
                enquiry.showResult_Btn.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.showResult_Btn.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
