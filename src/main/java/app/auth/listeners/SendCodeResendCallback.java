/*
 * Handles the reply to a resend-code request from SendCodeResendClickListener. Each path closes
 * the dataHelper dialog the click listener opened and makes resendButton clickable again. On
 * "Success" it overwrites the stored verified flag, ip record and center id with the reply's
 * values and confirms the send. On "Error" it maps two known messages to string resources, and any
 * other status text is shown as it is.
 */
package app.auth.listeners;

import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.auth.ResendCodeResponse;

import com.drarevel.cashpay.Activities.Authorization.SendCode;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodeResendCallback implements Callback<ResendCodeResponse> {

    public final SendCode sendCode;

    public SendCodeResendCallback(SendCode sendCode) {
        this.sendCode = sendCode;
    }

    @Override
    public void onFailure(Call<ResendCodeResponse> call, Throwable t) {
        sendCode.dataHelper.dialog.dismiss();
        // The click listener disabled resendButton before the call, so a failure must re-enable it
        // for the user to retry.
        sendCode.resendButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ResendCodeResponse> call, Response<ResendCodeResponse> response) {
        sendCode.dataHelper.dialog.dismiss();
        // Every response re-enables the button, including an HTTP error or empty body, so the
        // user can try again.
        if (response.isSuccessful() && response.body() != null) {
            String response_status = response.body().status;
            // enable resending button
            sendCode.resendButton.setClickable(true);
            if (response_status.equals("Success")) {
                // success
                String ip = response.body().ipRecord;
                String centerId = response.body().centerId;
                // These are the same three session values LoginResultCallback writes after a
                // non-direct login, now refreshed from the resend reply.
                sendCode.sessionHelper.setVerified("No");
                sendCode.sessionHelper.setIpRecord(ip);
                sendCode.sessionHelper.setCenterId(centerId);
                Toast.makeText(sendCode, sendCode.getResources().getString(R.string.doneSend), Toast.LENGTH_LONG).show();
            } else if (response_status.equals("Error")) {
                String error_message = response.body().message;
                if (error_message.equals("Account Not Found")) {
                    Toast.makeText(sendCode, R.string.usernotfound, Toast.LENGTH_LONG).show();
                } else if (error_message.equals("Suspended Account")) {
                    Toast.makeText(sendCode, R.string.user_bloked, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(sendCode, error_message, Toast.LENGTH_LONG).show();
                }
            } else {
                // An unexpected status string is itself shown as the toast text.
                Toast.makeText(sendCode, response_status, Toast.LENGTH_SHORT).show();
            }
        } else {
            sendCode.resendButton.setClickable(true);
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
