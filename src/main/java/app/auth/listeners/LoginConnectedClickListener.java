/*
 * Click handler that starts the update download through the static Login.downloadUpdate, but only
 * while NetworkUtils reports a connection. With no connection it shows a short no-internet toast
 * and does nothing else.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

public class LoginConnectedClickListener implements View.OnClickListener {

    public final Login login;

    public LoginConnectedClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(login.getApplicationContext()).isConnected()) {
            Login.downloadUpdate(login);
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
