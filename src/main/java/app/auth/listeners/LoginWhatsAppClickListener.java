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
 * Opens the chat link to the support number (the customer-service number Home saves in the
 * "companyData" preferences) in whatever app handles it, only while connected.
 */
public class LoginWhatsAppClickListener implements View.OnClickListener {

    public final Login login;

    public LoginWhatsAppClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(login.getApplicationContext()).isConnected()) {
            // startActivity throws when no app can handle the link; the exception is swallowed so
            // the tap just does nothing.
            try {
                String url = "https://api.whatsapp.com/send?phone=" + new ReceiptHelper(login).getSupportNumber();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                login.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
