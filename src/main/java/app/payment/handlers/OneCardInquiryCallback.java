/*
 * Handles the reply to a One Card account inquiry on the OneCardInquiry screen. A "Success" status
 * carries the whole reply model and two of the screen's fields to OneCardPay, where
 * OneCardPayListener later sends the payment. A secret-key error logs the user out to Login. The
 * loading dialog is closed on every outcome, and all other outcomes unlock the inquire button and
 * show a message.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.model.enquiry.ModelEnquiry;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneCardInquiryCallback implements Callback<ModelEnquiry> {
    public final OneCardInquiry inquiryActivity;

    public OneCardInquiryCallback(OneCardInquiry inquiryActivity) {
        this.inquiryActivity = inquiryActivity;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        inquiryActivity.loadingDialog.dialog.dismiss();
        inquiryActivity.inquireButton.setClickable(true);
        // Timeouts get a connection message. ServerError gets its own message, and anything else falls
        // through to a generic retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiryActivity,
                    inquiryActivity.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiryActivity,
                    inquiryActivity.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiryActivity,inquiryActivity.getResources()
                    .getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        inquiryActivity.loadingDialog.dialog.dismiss();
        // An empty body is treated like an HTTP error.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry responseModel = response.body();
            String status = responseModel.response;
            String message = responseModel.message;
            // The key-error text is matched with its trailing space and only alongside an "Error"
            // status; calling equals on the literal means a null message is simply no match.
            if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                inquiryActivity.sessionInfo.logout();
                Intent intent = new Intent(inquiryActivity, Login.class);
                // CLEAR_TASK together with NEW_TASK resets the back stack, so
                // Back cannot return to an authenticated screen after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                inquiryActivity.startActivity(intent);
            } else if (status.equals("Success")) {
                // On success the inquire button stays locked, since this screen hands off to
                // OneCardPay.
                Intent intent=new Intent(inquiryActivity,OneCardPay.class);
                // Extras are keyed by these exact strings: Phone takes inquiryNote and AccountNum
                // takes inquiryStatus.
                intent.putExtra("BillDetails",responseModel);
                intent.putExtra("Phone",inquiryActivity.inquiryNote);
                intent.putExtra("AccountNum",inquiryActivity.inquiryStatus);
                inquiryActivity.startActivity(intent);
            } else {
                // Any other status, including "Error" with a different message, shows the server's
                // message in a short toast.
                inquiryActivity.inquireButton.setClickable(true);
                Toast.makeText(inquiryActivity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiryActivity.inquireButton.setClickable(true);
            Toast.makeText(inquiryActivity, inquiryActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
