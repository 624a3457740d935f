/*
 * Handles the reply to the payment sent by SignalConfirmListener. "Success" shows a paid toast and
 * opens Home. The session-key error clears the session and opens Login in a cleared task. Other
 * error replies and unsuccessful responses re-enable the confirm button and show a toast. Every
 * path starts by dismissing the shared loading dialog.
 */
package app.payment.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignalPayCallback implements Callback<PayBill> {
    public final SendSignal signal;

    public SignalPayCallback(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // A transport failure only dismisses the dialog and shows a toast, so the confirm button
        // stays unclickable.
        signal.apiClient.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(signal, signal.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(signal, signal.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        signal.apiClient.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String res = response.body().response;
            String msg = response.body().message;
            // The match is exact, so any other response text goes on to the branches below.
            if (res.equals("Success")) {
                Toast.makeText(signal, R.string.paiddone, Toast.LENGTH_LONG).show();
                Intent i = new Intent(signal, Home.class);
                // CLEAR_TOP brings an existing Home forward and removes the signal screen and
                // anything else above it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                signal.startActivity(i);
            } else if (res.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                signal.userInfo.clearSession();
                Intent i = new Intent(signal, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                signal.startActivity(i);
            } else {
                // Re-enabling the confirm button lets the user retry from the dialog that is still
                // open.
                signal.secondaryButton.setClickable(true);
                Toast.makeText(signal, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            signal.secondaryButton.setClickable(true);
            Toast.makeText(signal, signal.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
