package app.bills.upgrade;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;
import com.drarevel.cashpay.R;

//Check if the entered amount is valid
public class WePaymentAmountClick implements View.OnClickListener {
    /**
     * Activity holding the amount input and inquiry controls.
     */
    private final WePayment payment;

    public WePaymentAmountClick(WePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        //If the value isn't empty
        if (!app.util.ViewUtils.isEmpty(payment.textWeBill)) {
            //If the value is less than 5
            if (Double.parseDouble(payment.textWeBill.getText().toString()) < 5) {
                Toast.makeText(payment, payment.getResources().getString(R.string.validate5), Toast.LENGTH_SHORT).show();
            }
            //If the value is greater than or equal to 5
            else {
                // Button and input are locked until the inquiry callback unlocks them.
                payment.inquiry.setClickable(false);
                payment.textWeBill.setEnabled(false);
                payment.dialog.setLoading(true);
                //Inquire the cost of the amount
                String amount = payment.textWeBill.getText().toString();
                payment.serviceApi.getServiceCost(payment.username, payment.password, payment.newServiceId, amount)
                        .enqueue(new WePaymentInquiryCallback(payment, amount));
            }
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
        }
    }
}
