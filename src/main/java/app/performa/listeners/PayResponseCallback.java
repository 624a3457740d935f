/*
 * Retrofit callback for the payment request sent by PerformaPay.requestPay. Failures and rejected
 * responses close waitDialog, make payButton clickable again and show a toast. A "Done" body shows
 * the paid message and prints through the configured printer type. An invalid-key error clears the
 * session and opens Login. On those last two paths waitDialog stays open and payButton stays
 * locked.
 */
package app.performa.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.payment.PayBill;
import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PayBill> {
    public final PerformaPay pay;

    public PayResponseCallback(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Relies on waitDialog having been assigned by PaySubmitClickListener before requestPay
        // ran.
        pay.payButton.setClickable(true);
        pay.waitDialog.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            {
                Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
            }
        } else if (t instanceof ServerError) {
            {
                Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        if (response.isSuccessful() && response.body() != null) {

            String resposeRes = response.body().response;
            String errorMsg = response.body().message;


            // resposeRes must be non-null here; a body without a response value throws on equals.
            if (resposeRes.equals("Done")) {


                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Any printerType other than "wireless" or "bluetooth" skips printing. A null
                // printerType throws.
                if (pay.printerType.equals("wireless")) {
                  // The wireless path goes through the screen's printViaSlept, while the bluetooth
                  // path prints the receipt directly through printerManager.
                  pay.printViaSlept();
                } else if (pay.printerType.equals("bluetooth")) {

                    pay.printerManager.printReceipt();

                }
            } else if (resposeRes.equals("Error") && "Invalied SecretKey ".equals(errorMsg)) {
                // The message is matched exactly, trailing space included; the literal is compared
                // first, so a null message does not throw.
                pay.userSession.clearSession();

                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(intent);
            } else {

                Toast.makeText(pay, errorMsg, Toast.LENGTH_SHORT).show();

                pay.waitDialog.dialog.dismiss();
                pay.payButton.setClickable(true);
            }
        } else {
            pay.waitDialog.dialog.dismiss();
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
