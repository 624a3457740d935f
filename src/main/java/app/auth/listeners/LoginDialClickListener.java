/*
 * Click handler that checks NetworkUtils for a connection before building a "tel:" URI from the
 * number ReceiptHelper returns and handing it to the dialer. Offline it shows a short no-internet
 * toast instead.
 */
package app.auth.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;
import app.utils.ReceiptHelper;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

/**
 * Opens the dialer with the support number (the customer-service number Home saves in the
 * "companyData" preferences), only while connected.
 */
public class LoginDialClickListener implements View.OnClickListener {

    public final Login login;

    public LoginDialClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(login.getApplicationContext()).isConnected()) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills the dialer with the number, so the user still places the call
            // and no call permission is needed.
            intent.setData(Uri.parse("tel:" + new ReceiptHelper(login).getSupportNumber()));
            login.startActivity(intent);
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
