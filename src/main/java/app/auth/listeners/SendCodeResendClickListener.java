/*
 * Click handler that, when connected, disables resendButton, shows the SendCode loading dialog and
 * asks the server to resend the activation code for storedPhone. SendCodeResendCallback later
 * re-enables the button and closes the dialog. With no connection it only shows a toast.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.Authorization.SendCode;
import com.drarevel.cashpay.R;

public class SendCodeResendClickListener implements View.OnClickListener {

    public final SendCode sendCode;

    public SendCodeResendClickListener(SendCode sendCode) {
        this.sendCode = sendCode;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(sendCode.getApplicationContext()).isConnected()) {
            // disable resending button
            sendCode.resendButton.setClickable(false);
            // show loading bar
            sendCode.dataHelper.show(Boolean.FALSE);
            // resend code
            ApiClientProvider.getInstance().createApi().resendActivationCode(sendCode.storedPhone)
                    .enqueue(new SendCodeResendCallback(sendCode));
        } else {
            Toast.makeText(sendCode, sendCode.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
