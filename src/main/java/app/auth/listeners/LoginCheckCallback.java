/*
 * Handles the reply to the latest-version request that LoginSubmitClickListener sends before a
 * login. Only a "Done" reply whose version parses to 1 lets the login go ahead: it reads the
 * stored phone and ip values from the session preferences, takes the three typed fields, and
 * enqueues the login call, whose reply goes to LoginResultCallback. Other outcomes close the
 * loading dialog held in login.supportHelper and show a toast. That helper is created by the
 * submit listener, so it must exist before this callback runs.
 */
package app.auth.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.auth.VersionResponse;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCheckCallback implements Callback<VersionResponse> {

    public final Login login;

    public LoginCheckCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onFailure(Call<VersionResponse> call, Throwable t) {
        login.supportHelper.dialog.dismiss();
        // Timeouts, ServerError and any other throwable each map to their own string resource, and
        // all three close the loading dialog first.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(login, login.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            String response_status = response.body().response;
            if (response_status.equals("Done")) {
                // The version arrives as a string. Any value other than 1 stops the login: for
                // example "2" closes the dialog, asks for an update and reveals updateButton.
                int resp = Integer.parseInt(response.body().version);
                if (resp != 1) {
                    login.supportHelper.dialog.dismiss();
                    Toast.makeText(login, login.getResources().getString(R.string.update_now), Toast.LENGTH_SHORT).show();
                    login.updateButton.setVisibility(View.VISIBLE);
                } else {
                    // stored values read straight from the session preferences
                    String phone = login.sessionHelper.context.getSharedPreferences(login.sessionHelper.prefsName, Context.MODE_PRIVATE)
                            .getString(login.sessionHelper.phoneKey, "");
                    // When no ip has been stored, the literal "aaa" is sent in its place.
                    String ip = login.sessionHelper.context.getSharedPreferences(login.sessionHelper.prefsName, Context.MODE_PRIVATE)
                            .getString(login.sessionHelper.ipKey, "aaa");
                    String username = login.userNameInput.getText().toString();
                    String password = login.passwordInput.getText().toString();
                    String centerId = login.centerIdInput.getText().toString();
                    // The loading dialog stays open here, and LoginResultCallback closes it when
                    // the login reply arrives.
                    ApiClientProvider.getInstance().createApi().login(
                                    centerId,
                                    username,
                                    password,
                                    phone,
                                    ip,
                                    login.androidId)
                            .enqueue(new LoginResultCallback(login));
                }
            } else if (response_status.equals("Error")) {
                // An "Error" reply shows the server's own message text rather than a string
                // resource.
                login.supportHelper.dialog.dismiss();
                Toast.makeText(login, response.body().message, Toast.LENGTH_SHORT).show();
            }
        } else {
            login.supportHelper.dialog.dismiss();
            Toast.makeText(login, login.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
