/*
 * Click handler that takes the user from the financial transactions category list to Home.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class TransactionCategoryHomeListener implements View.OnClickListener {

    public final FinancialTransactionsCategory category;

    public TransactionCategoryHomeListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home.class);
        // CLEAR_TOP closes activities above an existing Home in the back stack instead of opening
        // a second Home on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
