/*
 * Click listener that leaves the amount payment screen for the categories screen with CLEAR_TOP
 * and CLEAR_TASK, the same navigation the InternetBills pay screen's back listeners use; no screen
 * state is passed along.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;

//Return to InternetBillsCategories
public class WePaymentBackClick implements View.OnClickListener {
    private final WePayment payment;

    public WePaymentBackClick(WePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(payment, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
