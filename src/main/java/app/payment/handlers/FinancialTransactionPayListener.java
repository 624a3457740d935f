/*
 * Sends the confirmed payment when the dialog's yes button is pressed, using totalCost and
 * taxValue computed by FinancialTransactionInquiryCallback and handing the reply to
 * FinancialTransactionPayCallback.
 */
package app.payment.handlers;

import android.view.View;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class FinancialTransactionPayListener implements View.OnClickListener {
    public final FinancialTransaction transactionActivity;

    public FinancialTransactionPayListener(FinancialTransaction transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    @Override
    public void onClick(View v) {
        // Yes is locked and the progress dialog is shown until the callback answers, and both
        // callback methods dismiss that progress dialog first.
        transactionActivity.enquiryButton.setClickable(false);
        transactionActivity.progressDialog.show(false);
        ApiClientProvider.getInstance().getApi().addFinancialTransaction(transactionActivity.secretKey,
                transactionActivity.userId, transactionActivity.phoneNumber,
                transactionActivity.totalCost.toString(), transactionActivity.taxValue.toString(),
                transactionActivity.transactionType, transactionActivity.amount)
                .enqueue(new FinancialTransactionPayCallback(transactionActivity));
    }
}
