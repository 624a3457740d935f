/*
 * Handles the reply to a bill inquiry started from the UniversityExpensesInquiry screen. Every
 * path first dismisses the loading dialog that InquirySubmitListener stored in the activity's
 * repository field. A "Success" reply opens UniversityExpensesPay with the bill and the service
 * details. An "Error" whose message is the exact key-rejection text logs the session out and
 * restarts at Login. Any other outcome re-enables the enquiry button and shows a toast so the user
 * can retry.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.common.network.ApiException;
import app.model.enquiry.ModelEnquiry;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryCallback implements Callback<ModelEnquiry> {

    private final UniversityExpensesInquiry inquiry;

    public InquiryCallback(UniversityExpensesInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        inquiry.repository.dialog.dismiss();
        // The submit listener disabled the button before sending. Re-enabling it here is what lets
        // the user retry after a network failure.
        inquiry.enquiryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        inquiry.repository.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry enquiry = response.body();
            String states = enquiry.response;
            String message = enquiry.message;

            // On success the enquiry button stays unclickable while the pay screen opens.
            if (states.equals("Success")) {
                Intent inten = new Intent(inquiry, UniversityExpensesPay.class);
                // The whole ModelEnquiry goes in as BillDetails. Number carries pendingNationalId,
                // the ID captured at submit time, not the field's current text, so edits made
                // while the request ran are not sent on.
                inten.putExtra("BillDetails", enquiry);
                inten.putExtra("Number", inquiry.pendingNationalId);
                inten.putExtra("ServiceID", inquiry.serviceId);
                inten.putExtra("ServiceName", inquiry.serviceName);
                inquiry.startActivity(inten);
            } else if (states.equals("Error") && "Invalied SecretKey ".equals(message)) {
                inquiry.session.logout();
                Intent i = new Intent(inquiry, Login.class);
                // NEW_TASK with CLEAR_TASK replaces the existing back stack, so Back cannot return
                // to the screens of the logged-out session.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(i);
            } else {
                inquiry.enquiryButton.setClickable(true);
                // The server's own message is shown, unlike the resource strings used on the other
                // paths.
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiry.enquiryButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
