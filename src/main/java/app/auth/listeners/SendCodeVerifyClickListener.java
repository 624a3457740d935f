/*
 * Click handler for submitting the verification code. When connected and the code field is not
 * empty, it disables sendButton, shows the loading dialog and sends confirmLogin with the typed
 * code, storedPhone and storedCode. SendCodeVerifyCallback handles the reply and restores the
 * button on every outcome except success.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.Authorization.SendCode;
import com.drarevel.cashpay.R;

public class SendCodeVerifyClickListener implements View.OnClickListener {

    public final SendCode sendCode;

    public SendCodeVerifyClickListener(SendCode sendCode) {
        this.sendCode = sendCode;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(sendCode.getApplicationContext()).isConnected()) {
            if (app.util.ViewUtils.isEmpty(sendCode.codeInput)) {
                Toast.makeText(sendCode, sendCode.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // disable send button
                sendCode.sendButton.setClickable(false);
                // show loading bar
                sendCode.dataHelper.show(Boolean.FALSE);
                // confirm code
                sendCode.extraText = sendCode.codeInput.getText().toString();
                // extraText must be set before the call is enqueued, because
                // SendCodeVerifyCallback reads it on success and saves it in the session
                // preferences.
                ApiClientProvider.getInstance().createApi().confirmLogin(
                                sendCode.extraText,
                                sendCode.storedPhone,
                                sendCode.storedCode)
                        .enqueue(new SendCodeVerifyCallback(sendCode));
            }
        } else {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
