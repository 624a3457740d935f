/*
 * Handles the account-data reply. A reply whose status reports a missing token logs the user out
 * to Login, and any other status shows an error toast. A reply with no status has its credit shown
 * on Home and saved in the session preferences. The mode field says whether the caller showed
 * home.helper's loading dialog; with mode 1 the dialog is dismissed after every outcome.
 */
package app.home.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.model.credit.CreditStatus;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;

import app.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenCallback implements Callback<CreditStatus> {
    public final Home home;
    /**
     * Set to 1 when the caller opened home.helper's loading dialog before queuing the call, as
     * RefreshClickListener does. Other values leave the dialog alone.
     */
    public final int mode;

    public TokenCallback(Home home, int mode) {
        this.home = home;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<CreditStatus> call, Response<CreditStatus> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A null status makes equals throw NullPointerException, which sends control to
                // the catch block.
                if (response.body().status.equals("tookeen not found")) {
                    home.manager.clear();
                    Intent intent = new Intent(home, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    home.startActivity(intent);
                } else {
                    Toast.makeText(home, "there exists error", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception x) {
                // a body without a status carries the credit balance
                String credit = response.body().credit;
                home.creditTxt.setText(credit);
                SessionManager session = home.manager;
                // The credit is written under session.creditKey in the session's own preferences
                // file, so the stored value matches the text on screen.
                session.context.getSharedPreferences(session.prefName, Context.MODE_PRIVATE).edit().putString(session.creditKey, credit).apply();
            }
        }
        // Reached for every response, so the loading dialog is also closed on HTTP errors.
        if (mode == 1) {
            home.helper.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<CreditStatus> call, Throwable t) {
        // A failed call also closes the dialog, so it does not stay on screen.
        if (mode == 1) {
            home.helper.dialog.dismiss();
        }
    }
}
