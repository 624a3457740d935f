/*
 * Handles the Retrofit cost reply for an amount typed on the amount payment screen, keeping the
 * typed amount so the total can be computed. The inquiry button and amount field are expected to
 * be locked while the request runs, and every failure path unlocks them again. A status of
 * "tookeen not found" logs out to Login, and any other non-null status is shown as a toast. The
 * cost, commission and total are displayed, and the pay button offered, only in the catch block.
 * That block runs when reading or comparing the status throws, for example when the status is
 * null.
 */
package app.bills.upgrade;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.credit.CostSummary;

import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the cost inquiry of the entered amount
 */
public class WePaymentInquiryCallback implements Callback<CostSummary> {
    private final WePayment payment;
    /**
     * The amount string exactly as typed; it becomes payment.amount only when cost data is shown.
     */
    private final String amount;

    public WePaymentInquiryCallback(WePayment payment, String amount) {
        this.payment = payment;
        this.amount = amount;
    }

    @Override
    public void onFailure(Call<CostSummary> call, Throwable t) {
        payment.dialog.dialog.dismiss();
        payment.inquiry.setClickable(true);
        payment.textWeBill.setEnabled(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CostSummary> call, Response<CostSummary> response) {
        //Close the Dialog waiting window
        payment.dialog.dialog.dismiss();
        // A null body with a 2xx code takes the same unlock-and-retry path as an HTTP error.
        if (response.isSuccessful() && response.body() != null) {
            try {
                String responseCode = response.body().status;
                //Log out if the token is not found
                if (responseCode.equals("tookeen not found")) {
                    payment.sessionManager.logout();
                    Intent intent = new Intent(payment, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    payment.startActivity(intent);
                } else {
                    // Any other status is an error without cost data; unlock the input for a retry.
                    payment.inquiry.setClickable(true);
                    payment.textWeBill.setEnabled(true);
                    Toast.makeText(payment, responseCode, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                //The cost data is shown when the status check throws
                //Get result data from response
                double serviceCost = response.body().cost;
                double cashBack = response.body().returns;

                //Calculate the total amount
                double totalAmount = Double.parseDouble(amount) + serviceCost;
                // Example: amount "10" with cost 1.5 gives 11.5, stored as "11.5"; concatenating a
                // double always keeps a decimal part, so 10 plus 0 becomes "10.0".
                payment.totalAmount = totalAmount + "";
                payment.amount = amount;
                // Cash back, not the service cost, is stored as the commission that the pay
                // request later sends.
                payment.commission = cashBack + "";

                //Display data in layouts
                payment.bill_amount.setText(payment.amount);
                payment.serv_cost.setText(serviceCost + "");
                payment.comm_cost.setText(payment.commission + "");
                payment.total_amount.setText(payment.totalAmount + "");
                payment.linBill.setVisibility(View.VISIBLE);
                payment.inquiry.setVisibility(View.GONE);

                //Check if the customer can pay the bill (if the amount inserted is less than their credit)
                SessionManager accountHelper = payment.sessionManager;
                // Credit is read from the session preferences as a string, defaulting to "0" when
                // the key is missing, so a fresh session counts as no credit.
                double credit = Double.parseDouble(accountHelper.context
                        .getSharedPreferences(accountHelper.prefName, Context.MODE_PRIVATE)
                        .getString(accountHelper.creditKey, "0"));
                // Only the exact text "0" hides the pay button. The comparison is strict, so
                // credit 10 against amount 10 shows the not-enough-credit toast, while credit 20
                // shows the button. The toast branch leaves the button's visibility unchanged.
                if (payment.amount.equals("0")) {
                    payment.paybill.setVisibility(View.GONE);
                } else if (credit > Double.parseDouble(payment.amount)) {
                    payment.paybill.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(payment, payment.getResources().getString(R.string.notenough_credit), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            payment.inquiry.setClickable(true);
            payment.textWeBill.setEnabled(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
