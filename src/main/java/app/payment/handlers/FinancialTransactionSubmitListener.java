/*
 * Validates the phone number and amount the user typed, then requests the service cost and hands
 * the reply to FinancialTransactionInquiryCallback. The checks run in order: connectivity first,
 * then both fields non-empty, then the phone length rule. Each failed check shows its own message
 * and sends nothing.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.cashpay.R;

public class FinancialTransactionSubmitListener implements View.OnClickListener {
    public final FinancialTransaction transaction;

    public FinancialTransactionSubmitListener(FinancialTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(transaction.getApplicationContext()).isConnected()) {
            // Both values are copied onto the transaction before validation, so they hold the last
            // typed text even when a check fails.
            transaction.phoneNumber = transaction.mobileView.getText().toString();
            transaction.amount = transaction.amountView.getText().toString();
            if (!transaction.phoneNumber.isEmpty() && !transaction.amount.isEmpty()) {

                // Services 341, 362 and 363 skip the length rule; every other service needs
                // exactly 11 characters. For example, "0123456789" with service 100 has 10
                // characters and shows num_11.
                if (transaction.serviceId.equals("341") || transaction.serviceId.equals("363") ||
                        transaction.serviceId.equals("362") || transaction.phoneNumber.length() == 11) {
                    // The pay button is disabled and the loading dialog shown before the request,
                    // so a repeated tap cannot send a second inquiry.
                    transaction.payButton.setClickable(false);
                    transaction.progressDialog = new LoadingDialog(transaction);
                    transaction.progressDialog.show(false);
                    ApiClientProvider.getInstance().getApi().getServiceCost(transaction.agentName,
                            transaction.agentCode, transaction.serviceId, transaction.amount)
                            .enqueue(new FinancialTransactionInquiryCallback(transaction));
                } else {
                    Toast.makeText(transaction, transaction.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();

                }

            } else {
                Toast.makeText(transaction, transaction.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
