/*
 * Click handler on the bill inquiry screen that goes back to the internet-bill categories screen,
 * using flags that clear the activities above it and the current task.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsInquiry;

public class InquiryCategoriesClickListener implements View.OnClickListener {
    public final InternetBillsInquiry inquiry;

    public InquiryCategoriesClickListener(InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(inquiry, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
