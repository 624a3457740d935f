/*
 * Handles the reply to the code confirmation sent by SendCodeVerifyClickListener. A "Success"
 * reply saves the session with the "Yes" flag, stores the typed code text under the session phone
 * key, and opens Home in a cleared task. Every other reply, like each failure, closes the dialog,
 * makes sendButton clickable again and shows a toast. The two known error messages map to string
 * resources.
 */
package app.auth.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.auth.ConfirmCodeResponse;

import com.drarevel.cashpay.Activities.Authorization.SendCode;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodeVerifyCallback implements Callback<ConfirmCodeResponse> {

    public final SendCode sendCode;

    public SendCodeVerifyCallback(SendCode sendCode) {
        this.sendCode = sendCode;
    }

    @Override
    public void onFailure(Call<ConfirmCodeResponse> call, Throwable t) {
        sendCode.dataHelper.dialog.dismiss();
        // The click listener disabled sendButton before enqueueing, so every failure re-enables
        // it.
        sendCode.sendButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ConfirmCodeResponse> call, Response<ConfirmCodeResponse> response) {
        sendCode.dataHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response_status = response.body().status;
            if (response_status.equals("Success")) {
                // success
                String centerId = response.body().centerId;
                String secret = response.body().secretKey;
                String name = response.body().name;
                // This is the text typed into the code field, saved under the phone key;
                // LoginCheckCallback later sends it back as the old SMS code.
                String phone = sendCode.extraText;
                sendCode.sessionHelper.saveSession(secret, centerId, name, "Yes");
                // apply() updates the preferences in memory at once and writes to disk in the
                // background, replacing whatever was stored under phoneKey.
                sendCode.sessionHelper.context.getSharedPreferences(sendCode.sessionHelper.prefsName, Context.MODE_PRIVATE)
                        .edit().putString(sendCode.sessionHelper.phoneKey, phone).apply();
                // turn to home
                Intent intent = new Intent(sendCode, Home.class);
                // Clearing the task removes SendCode and Login, so pressing back in Home does not
                // return to the code screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                sendCode.startActivity(intent);
            } else if (response_status.equals("Error")) {
                // On success the button stays disabled because the screen is left; this branch and
                // the ones below re-enable it.
                sendCode.sendButton.setClickable(true);
                String error_message = response.body().message;
                if (error_message.equals("Account Not Found")) {
                    Toast.makeText(sendCode, R.string.usernotfound, Toast.LENGTH_LONG).show();
                } else if (error_message.equals("Suspended Account")) {
                    Toast.makeText(sendCode, R.string.user_bloked, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(sendCode, error_message, Toast.LENGTH_SHORT).show();
                }
            } else {
                sendCode.sendButton.setClickable(true);
                Toast.makeText(sendCode, response_status, Toast.LENGTH_SHORT).show();
            }
        } else {
            sendCode.sendButton.setClickable(true);
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
