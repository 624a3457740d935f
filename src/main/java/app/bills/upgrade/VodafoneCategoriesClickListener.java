/*
 * Click handler on the Vodafone DSL inquiry screen that goes back to the internet-bill categories
 * screen with flags that clear the activities above it and the current task.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InquiryVodafoneDsl;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;

public class VodafoneCategoriesClickListener implements View.OnClickListener {
    public final InquiryVodafoneDsl dsl;

    public VodafoneCategoriesClickListener(InquiryVodafoneDsl dsl) {
        this.dsl = dsl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dsl, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dsl.startActivity(intent);
    }
}
