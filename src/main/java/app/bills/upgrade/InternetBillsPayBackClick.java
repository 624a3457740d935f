/*
 * Click listener that sends the user from the pay screen back to the categories screen, with
 * CLEAR_TOP so an existing categories instance is brought forward and the screens above it are
 * closed instead of stacking a new copy.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;

/**
 * OnClickListener that returns to InternetBills Categories
 */
public class InternetBillsPayBackClick implements View.OnClickListener {
    private final InternetBillsPay pay;

    public InternetBillsPayBackClick(InternetBillsPay pay) {
        this.pay = pay;
    }

    //Display the InternetBills Categories
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pay, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
