/*
 * Click listener that returns the amount payment screen from the cost summary to editing. It hides
 * the update, pay, bill amount and cost views, shows and unlocks the inquiry button and amount
 * field, and refills the field with payment.amount.
 */
package app.bills.upgrade;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;

//Show the amount input again
public class WePaymentEditClick implements View.OnClickListener {
    private final WePayment payment;

    public WePaymentEditClick(WePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        //Display the EditText for amount
        payment.updateBill.setVisibility(View.GONE);
        payment.paybill.setVisibility(View.GONE);
        payment.inquiry.setVisibility(View.VISIBLE);
        payment.inquiry.setClickable(true);
        payment.textWeBill.setVisibility(View.VISIBLE);
        payment.textWeBill.setEnabled(true);
        payment.textWeBill.setText(payment.amount);
        payment.bill_amount.setVisibility(View.GONE);
        payment.linBill.setVisibility(View.GONE);
    }
}
