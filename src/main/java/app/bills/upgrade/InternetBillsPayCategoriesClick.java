/*
 * Click listener with the same navigation as the pay screen's back listener: it opens the
 * categories screen from the pay screen with CLEAR_TOP and CLEAR_TASK, so either control can leave
 * the payment flow.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;

/**
 * ClickListener that returns to InternetBills Categories
 */
public class InternetBillsPayCategoriesClick implements View.OnClickListener {
    private final InternetBillsPay pay;

    public InternetBillsPayCategoriesClick(InternetBillsPay pay) {
        this.pay = pay;
    }

    //Return to InternetBills Categories
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pay, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
