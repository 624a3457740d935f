/*
 * Handles the server reply to the payment order sent by ConfirmPaymentListener. It first dismisses
 * the loading dialog. A "Success" body then returns the user to Home, and a message containing the
 * secret-key text logs out and opens Login. Any other outcome enables the confirm button again and
 * shows the error so the user can retry. It reads the linesRequest and secondaryButton fields that
 * ConfirmPaymentListener set, so it must only run after that listener.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.cashpay.R;

import app.model.payment.PayBill;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback implements Callback<PayBill> {
    private final BuyLines buyLines;

    public PaymentResponseCallback(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The dialog is dismissed before any branch runs, so no outcome leaves the non-cancelable
        // loading dialog on screen.
        buyLines.linesRequest.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String State = response.body().response;
            String errorBody = response.body().message;
            if (State.equals("Success")) {
                Toast.makeText(buyLines, buyLines.getResources().getString(R.string.paiddone), Toast.LENGTH_LONG).show();
                // Home is started with the clear flags, which asks Android to drop the paid form
                // rather than keep it beneath Home.
                buyLines.startActivity(new Intent(buyLines, Home.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else if (errorBody.contains("Invalied SecretKey ")) {
                buyLines.userInfo.logout();
                buyLines.startActivity(new Intent(buyLines, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                // Only the failure branches enable the button again; the success and logout
                // branches leave the screen instead.
                buyLines.secondaryButton.setClickable(true);
                Toast.makeText(buyLines, errorBody, Toast.LENGTH_LONG).show();
            }

        } else {
            buyLines.secondaryButton.setClickable(true);
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // As in onResponse, the dialog is dismissed and the button enabled again before the toast
        // is chosen, so the user can retry after any transport error.
        buyLines.linesRequest.dialog.dismiss();
        buyLines.secondaryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
