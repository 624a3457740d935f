/*
 * Click handler for the login button, which starts the two-step login. It first checks
 * connectivity, then the "update" keyVersion extra, then the three required fields. It then
 * creates a new LoadingDialog in login.supportHelper, shows it, and asks the server for the latest
 * version. The reply goes to LoginCheckCallback, which uses that same supportHelper to close the
 * dialog.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

public class LoginSubmitClickListener implements View.OnClickListener {

    public final Login login;

    public LoginSubmitClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // check network connection
        if (NetworkUtils.getInstance(login.getApplicationContext()).isConnected()) {
            // While Login was started with keyVersion "update", pressing submit only repeats the
            // update prompt and sends nothing.
            if (login.getIntent().getStringExtra("keyVersion") != null && login.getIntent().getStringExtra("keyVersion").equals("update")) {
                Toast.makeText(login, login.getResources().getString(R.string.update_now), Toast.LENGTH_SHORT).show();
            } else if (login.userNameInput.getText().toString().equals("") || login.passwordInput.getText().toString().equals("") || login.centerIdInput.getText().toString().equals("")) {
                Toast.makeText(login, login.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            } else {
                login.supportHelper = new LoadingDialog(login);
                login.supportHelper.show(Boolean.FALSE);
                ApiClientProvider.getInstance().createApi().getLatestVersion()
                        .enqueue(new LoginCheckCallback(login));
            }
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
