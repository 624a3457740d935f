/*
 * Handles the reply to the bill inquiry that InquirySubmitListener sends from the inquiry
 * activity. Each path first dismisses the loading dialog that the submit listener created. A
 * "Success" reply opens the pay activity with the bill model and the entered number. The
 * session-key error clears the session and opens Login. Any other outcome re-enables the result
 * button and shows a toast so the user can try again.
 */
package app.payment.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.cashpay.R;

import app.model.enquiry.ModelEnquiry;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryCallback implements Callback<ModelEnquiry> {
    public final BeinSportInquiry inquiry;

    public InquiryCallback(BeinSportInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // inquiryData was assigned by InquirySubmitListener before this call was enqueued.
        inquiry.inquiryData.dialog.dismiss();
        // Undoes the setClickable(false) done at submit so a retry is possible after a transport
        // failure.
        inquiry.showResultButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        if (response.body() != null) {
            Log.e("** res", response.body().toString());
        }
        inquiry.inquiryData.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry r = response.body();
            String res = r.response;
            String msg = r.message;
            // The match is exact and case-sensitive, so only the text "Success" leads on to
            // payment.
            if (res.equals("Success")) {
                Intent i = new Intent(inquiry, BeinSportPay.class);
                i.putExtra("BillDetails", r);
                // pendingValue is the phone text captured at submit time, so edits made while the
                // request ran are not passed on.
                i.putExtra("Phone", inquiry.pendingValue);
                inquiry.startActivity(i);
            } else if (res.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                inquiry.userInfo.clearSession();
                Intent i = new Intent(inquiry, Login.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so Back cannot
                // return to screens from the ended session.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(i);
            } else {
                inquiry.showResultButton.setClickable(true);
                Toast.makeText(inquiry, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiry.showResultButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
