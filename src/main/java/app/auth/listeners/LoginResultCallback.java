/*
 * Handles the login reply requested by LoginCheckCallback and routes the user by its status. On
 * "Success" with isDirectLogin set, it saves a full session and restarts Login. On "Success"
 * without it, it stores an unverified state with the ip record and center id and opens SendCode
 * for a code check. "Error" replies map two known messages to string resources and show any other
 * message as it is. Any other status, or a failed HTTP reply, shows a retry toast.
 */
package app.auth.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.auth.LoginResponse;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Authorization.SendCode;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResultCallback implements Callback<LoginResponse> {

    public final Login login;

    public LoginResultCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        login.supportHelper.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(login, login.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The dialog closes as soon as a usable body arrives, so every status branch below
            // runs without it.
            login.supportHelper.dialog.dismiss();
            LoginResponse loginResponse = response.body();
            String status = loginResponse.status;
            if (status.equals("Success")) {
                if (loginResponse.isDirectLogin) {
                    String centerId = loginResponse.centerId;
                    String secret = loginResponse.secretKey;
                    String fullname = loginResponse.name;
                    // The fourth argument is "NoNeed" here, whereas SendCodeVerifyCallback saves
                    // the session with "Yes" after a code check.
                    login.sessionHelper.saveSession(secret, centerId, fullname, "NoNeed");
                    Intent intent = new Intent(login, Login.class);
                    // Clearing the task drops the current Login instance, so a fresh Login starts
                    // with the saved session in place.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    login.startActivity(intent);
                } else {
                    String ip = loginResponse.ipRecord;
                    String centerId = loginResponse.centerId;
                    // SendCodeResendCallback rewrites these same three values on a resend, and
                    // SendCodeBackClickListener blanks them when the user goes back.
                    login.sessionHelper.setVerified("No");
                    login.sessionHelper.setIpRecord(ip);
                    login.sessionHelper.setCenterId(centerId);
                    Intent intent1 = new Intent(login, SendCode.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    login.startActivity(intent1);
                }
            } else if (status.equals("Error")) {
                String message = loginResponse.message;
                // Only these two exact English messages get localised strings; any other text is
                // shown verbatim.
                if (message.equals("Account Not Found")) {
                    Toast.makeText(login, R.string.usernotfound, Toast.LENGTH_LONG).show();
                } else if (message.equals("Suspended Account")) {
                    Toast.makeText(login, R.string.user_bloked, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(login, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                login.supportHelper.dialog.dismiss();
                Toast.makeText(login, login.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            }
        } else {
            login.supportHelper.dialog.dismiss();
            Toast.makeText(login, login.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
