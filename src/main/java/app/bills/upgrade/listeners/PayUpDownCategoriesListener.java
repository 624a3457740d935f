/*
 * Click listener that leaves the PayUpDown screen for InternetBillsCategories; with
 * FLAG_ACTIVITY_CLEAR_TOP, an InternetBillsCategories instance already in the task is brought
 * forward and the activities above it, this screen included, are finished.
 */
package app.bills.upgrade.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.PayUpDown;

public class PayUpDownCategoriesListener implements View.OnClickListener {

    public final PayUpDown activity;

    public PayUpDownCategoriesListener(PayUpDown activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
