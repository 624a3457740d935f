/*
 * Click handler on the inquiry screen that opens the financial transactions category screen.
 */
package app.payment.businessmen.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class InquiryCategoryClickListener implements View.OnClickListener {

    private final BusinessMenInquiry inquiry;

    public InquiryCategoryClickListener(BusinessMenInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(inquiry, FinancialTransactionsCategory.class);
        // With clear-top, a category screen already in the back stack is brought forward and the
        // screens above it, including this inquiry, are closed instead of a new copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
