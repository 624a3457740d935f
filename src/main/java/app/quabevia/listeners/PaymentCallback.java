/*
 * Handles the pay request sent by PaymentSubmitListener. Every outcome dismisses the payment
 * screen's loading dialog. On a Success body it records the charge code, card serial and invoice
 * id on the payment activity, then starts printing for the configured printer type. An Error about
 * the secret key clears the session and opens login. Other outcomes show a toast and make the pay
 * button clickable again.
 */
package app.quabevia.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesPayment;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PayBill> {
    public final InternetCodesPayment payment;

    public PaymentCallback(InternetCodesPayment internetCodesPayment) {
        this.payment = internetCodesPayment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        payment.loadingDialog.dialog.dismiss();
        // Failure re-enables paying. A timeout, a Volley ServerError and any other failure each
        // get their own message.
        payment.payButton.setClickable(true);

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect)
                    , Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try)
                    , Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again)
                    , Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payment.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String responseCode = response.body().getResponse();
            String message = response.body().getMessage();

            if (responseCode.equals("Success")) {
                // These three fields are filled before either print path starts. The pay button is
                // not made clickable again on this branch, so the same screen cannot submit a
                // second payment.
                payment.cardNumber = response.body().getChargeCode();
                payment.serialNumber = response.body().getCardSerial();
                payment.operationNumber = response.body().getInvoiceId();
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Only "wireless" or "bluetooth" prints; any other printerType skips printing and
                // leaves the screen open.
                if (payment.printerType.equals("wireless")) {
                    payment.printQuabeViaReceipt();
                } else if (payment.printerType.equals("bluetooth")) {
                    payment.printerService.printReceipt();
                }


            } else if (responseCode.equals("Error") && "Invalied SecretKey ".equals(message)) {
                payment.sessionManager.clearSession();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                payment.startActivity(intent);
            } else {
                // Any other response code shows the server's own message and lets the user retry.
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
                payment.payButton.setClickable(true);
            }
        } else {
            payment.payButton.setClickable(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain)
                    , Toast.LENGTH_LONG).show();
        }
    }
}
