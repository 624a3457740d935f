/*
 * Click handler on the Orange DSL inquiry screen that returns to the internet-bill categories
 * screen, clearing the activities above it and the current task.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InquiryOrangeDSL;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;

public class OrangeCategoriesClickListener implements View.OnClickListener {
    public final InquiryOrangeDSL dsl;

    public OrangeCategoriesClickListener(InquiryOrangeDSL dsl) {
        this.dsl = dsl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dsl, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dsl.startActivity(intent);
    }
}
