/*
 * Retrofit callback for the payment that PaymentClickListener sends. Every path first dismisses
 * that listener's loading dialog. Failures and rejected payments re-enable the pay button and stay
 * on TicketsPayment. An expired session clears the stored session and restarts at Login in a new
 * task. Success stores the invoice id on the activity and then opens the printer dialog.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the ticket payment: on success keeps the operation number and starts the Bluetooth
 * receipt (the printer dialog; printing continues in TicketsPayment.onPrinterConnected).
 */
public class PaymentResponseCallback implements Callback<PayBill> {
    public final TicketsPayment payment;

    public PaymentResponseCallback(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        payment.DialogHelper.dialog.dismiss();
        payment.payTickets_btn.setClickable(true);
        // Timeouts and other throwables get different messages, and both leave the user on this
        // screen to try again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payment.DialogHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String message = response.body().message;
            if (result.equals("Success")) {
                // The invoice id is stored on the activity. The pay button is not re-enabled on
                // this path, so it stays disabled once the payment has gone through.
                payment.operationNumber = response.body().invoiceId;
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                payment.imageProcessor.showPrinterDialog();
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Only an Error whose message equals the literal above, trailing space included,
                // counts as an expired session; other errors have their server message toasted.
                payment.sessionHelper.clearSession();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                payment.startActivity(intent);
            } else {
                payment.payTickets_btn.setClickable(true);
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            payment.payTickets_btn.setClickable(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
