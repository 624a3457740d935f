/*
 * Checks the app version that the server reports to Home. A Done reply whose version parses to
 * anything other than 1 opens the update dialog through Home.showUpdateDialog. An Error reply
 * shows the server's message, and an unsuccessful or empty HTTP reply shows the generic try-again
 * toast. Network failures are ignored.
 */
package app.home.listeners;

import android.widget.Toast;

import app.model.auth.VersionResponse;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusCallback implements Callback<VersionResponse> {
    public final Home home;

    public StatusCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            if (status.equals("Done")) {
                if (response.body().response.equals("Done")) {
                    // The reported version is compared with the constant 1, so version "1" shows
                    // nothing and version "2" opens the dialog.
                    if (1 != Integer.parseInt(response.body().version)) {
                        Home.showUpdateDialog(home);
                    }
                }
            } else if (status.equals("Error")) {
                Toast.makeText(home, response.body().message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(home, home.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<VersionResponse> call, Throwable t) {
    }
}
