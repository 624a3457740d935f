/*
 * Click listener on UpDownStep1 that opens InternetBillsCategories; FLAG_ACTIVITY_CLEAR_TOP
 * finishes the activities above an existing InternetBillsCategories instance in the task, this
 * step among them, instead of stacking a new copy.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;

public class UpDownStep1CategoriesListener implements View.OnClickListener {

    public final UpDownStep1 step;

    public UpDownStep1CategoriesListener(UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(step, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        step.startActivity(intent);
    }
}
