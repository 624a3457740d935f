/*
 * Opens the financial transaction category screen when tapped.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class FinancialTransactionCategoryListener implements View.OnClickListener {
    public final FinancialTransaction transaction;

    public FinancialTransactionCategoryListener(FinancialTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        // No extras are passed. CLEAR_TOP brings back an existing category screen by removing the
        // screens above it, instead of stacking a new copy on top.
        Intent intent = new Intent(transaction, FinancialTransactionsCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        transaction.startActivity(intent);
    }
}
