/*
 * Handles the Retrofit reply to a subscription inquiry started from the InternetBills inquiry
 * screen. It reads and changes that screen's public fields directly: its loading dialog, its show
 * button and its customer data. Every outcome first dismisses the dialog. A success reply forwards
 * the whole reply, the customer number and the title to WePayment. An "Error" reply with the exact
 * secret-key message logs out and opens Login in a fresh task. Any other reply or transport
 * failure re-enables the show button and shows a toast so the user can retry.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.subscription.SubscriptionResponse;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for Internet bills inquiry
 */
public class InternetBillsInquiryCallback implements Callback<SubscriptionResponse> {
    /**
     * Screen whose dialog, button and fields every branch below reads or changes.
     */
    private final InternetBillsInquiry inquiry;

    public InternetBillsInquiryCallback(InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
        inquiry.billHelper.dialog.dismiss();
        // Re-enabling the button is what lets the user send the inquiry again after a failure.
        inquiry.showButton.setClickable(true);
        // Timeouts get their own message; ServerError is checked next, then anything else falls through to
        // the generic text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
        inquiry.billHelper.dialog.dismiss();
        // A 2xx status alone is not enough: a null body takes the same retry path as an HTTP
        // error.
        if (response.isSuccessful() && response.body() != null) {
            final SubscriptionResponse reply = response.body();
            String responseCode = reply.response;
            String message = reply.message;

            //Check response
            if (responseCode.equals("Success")) {
                //Open the payment page with the bill details
                Intent intent = new Intent(inquiry, WePayment.class);
                // The reply object is passed whole, so the next screen gets every bill field
                // without another request.
                intent.putExtra("BillDetails", reply);
                intent.putExtra("Phone", inquiry.customerNumber);
                intent.putExtra("Title", inquiry.title);
                inquiry.startActivity(intent);
            } else if (responseCode.equals("Error") && "Invalied SecretKey ".equals(message)) {
                //If the secret key is invalid, log out and open the login page
                inquiry.sessionHelper.logout();
                Intent intent = new Intent(inquiry, Login.class);
                // Clearing the task means Back from Login cannot return to this screen with the
                // old session.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(intent);
            } else {
                //Show the message sent from the API
                inquiry.showButton.setClickable(true);
                // The show button stays disabled on the success and logout paths; only this branch
                // and the ones below unlock it.
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiry.showButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
