/*
 * Handles the server's fee quote for a bank instalment payment that BankTransactionClickListener
 * started. When the quote is usable, it stores the fee and amount on the PayEgyptBank screen, adds
 * the fee to the typed amount, and sends the payment; BankReceiptCallback handles the reply. Every
 * exit that does not send the payment dismisses the loader and makes the pay button clickable
 * again, undoing what the click listener locked. A body whose status is "tookeen not found" clears
 * the session and opens Login on a fresh task.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.credit.CostSummary;
import app.net.ApiClientProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankPaymentCallback implements Callback<CostSummary> {

    public final PayEgyptBank bank;

    public BankPaymentCallback(PayEgyptBank activity) {
        this.bank = activity;
    }

    /**
     * A network-level failure releases the loader and the pay button first, so the user can retry.
     * A timeout and a ServerError each get their own message, and anything else gets a generic
     * retry message.
     */
    @Override
    public void onFailure(Call<CostSummary> call, Throwable t) {
        bank.loader.dialog.dismiss();
        bank.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(bank, bank.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(bank, bank.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(bank, bank.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CostSummary> call, Response<CostSummary> response) {
        // Needs both a 2xx response and a parsed body; anything else goes to askToRetry.
        if (response.isSuccessful() && response.body() != null) {
            try {
                if (response.body().status.equals("tookeen not found")) {
                    bank.sessionInfo.clear();
                    Intent intent = new Intent(bank, Login.class);
                    // These flags start Login on a new, cleared task, so the payment screen is not
                    // left behind in the back stack after the session is cleared.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bank.startActivity(intent);
                } else {
                    askToRetry();
                }
                // Any status is an error: no fee quote, no payment.
                return;
            } catch (Exception e) {
                // A response without a status field ends up here and goes on with the payment
            }
            // Both values come from the quote body and are read later: amountValue is sent with
            // the payment, and totalValue is also printed on the receipt.
            bank.serviceFee = response.body().cost;
            bank.amountValue = response.body().returns;
            final double amount;
            try {
                // receiptText is the amount field's text that the click listener copied. If it
                // does not parse, for example "12a", the payment is not sent and the user is asked
                // to retry.
                amount = Double.parseDouble(bank.receiptText);
            } catch (NumberFormatException nfe) {
                askToRetry();
                return;
            }
            // Example: a fee of 5.0 and a typed amount of "100" give a total of 105.0, which the
            // "" + concatenation below sends as "105.0".
            bank.totalValue = bank.serviceFee + amount;
            // Sends the payment using the copied form fields and the derived values. The loader
            // stays open and the pay button stays locked until BankReceiptCallback handles the
            // reply.
            ApiClientProvider.getInstance().getService()
                    .addBankEgyptPayment(bank.statusText, bank.secretKey, bank.agentCode, bank.receiptTime,
                            bank.receiptText, "" + bank.amountValue, bank.receiptDate, "" + bank.totalValue)
                    .enqueue(new BankReceiptCallback(bank));
        } else {
            askToRetry();
        }
    }

    /** Closes the loader, unlocks the pay button and asks the user to try again. */
    private void askToRetry() {
        bank.loader.dialog.dismiss();
        bank.payButton.setClickable(true);
        Toast.makeText(bank, bank.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
}
