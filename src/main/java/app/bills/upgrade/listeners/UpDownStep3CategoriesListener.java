/*
 * Click listener on UpDownStep3 that opens InternetBillsCategories; FLAG_ACTIVITY_CLEAR_TOP
 * finishes the activities above an existing InternetBillsCategories instance in the task, this
 * step included, rather than stacking another copy.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep3;

public class UpDownStep3CategoriesListener implements View.OnClickListener {

    public final UpDownStep3 step;

    public UpDownStep3CategoriesListener(UpDownStep3 step) {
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
