/*
 * Handles the server's answer to the payment sent by AdvertisementConfirmListener. Every path
 * first dismisses the loading dialog that AdvertisementSubmitListener created. A "Success" code
 * opens Home. An expired-key error clears the session and opens Login. Every other outcome,
 * including transport failures, re-enables the confirm button and shows a toast so the user can
 * retry.
 */
package app.broker.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.payment.PayBill;
import app.common.network.ApiException;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementPaymentCallback implements Callback<PayBill> {
    public final BrokerAdvertisements advertisements;

    public AdvertisementPaymentCallback(BrokerAdvertisements activity) {
        advertisements = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Dismissed before any branching so no path leaves the loading dialog on screen.
        advertisements.requestHelper.dialog.dismiss();
        advertisements.submitButton.setClickable(true);
        // Failures are told apart by type, so a timeout, an ApiException and anything else each
        // show their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(advertisements, advertisements.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            if (t instanceof ApiException) {
                Toast.makeText(advertisements, advertisements.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(advertisements, advertisements.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

            }
        }

    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        advertisements.requestHelper.dialog.dismiss();
        // An HTTP success with a null body is handled like an HTTP error and falls to the generic
        // retry message below.
        if (response.isSuccessful() && response.body() != null) {
            String response_cod = response.body().response;
            String message = response.body().message;

            if (response_cod.equals("Success")) {
                Toast.makeText(advertisements, R.string.paiddone, Toast.LENGTH_LONG).show();
                Intent home = new Intent(advertisements, Home.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                advertisements.startActivity(home);
            } else {
                // The session is no longer valid: clear it and go back to login
                if (response_cod.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    // This branch needs both the "Error" code and this exact message text,
                    // trailing space included; any other error text reaches the toast branch.
                    advertisements.sessionManager.clearSession();
                    Intent intent = new Intent(advertisements, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    advertisements.startActivity(intent);
                } else {
                    // The server's own message is shown, and the button is re-enabled because this
                    // path stays on the screen for another attempt.
                    advertisements.submitButton.setClickable(true);
                    Toast.makeText(advertisements, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            advertisements.submitButton.setClickable(true);
            Toast.makeText(advertisements, advertisements.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
