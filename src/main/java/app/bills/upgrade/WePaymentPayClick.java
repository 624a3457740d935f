/*
 * Click listener that sends the payment for the amount screen. When the device is online, it sets
 * up the loading dialog, disables the pay button and enqueues a pay request on the shared API
 * client with the service id fixed at "195". The reply goes to WePaymentResponseCallback. Offline,
 * it only shows a toast.
 */
package app.bills.upgrade;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;
import com.drarevel.cashpay.R;

//Pays the bill
public class WePaymentPayClick implements View.OnClickListener {
    private final WePayment payment;

    public WePaymentPayClick(WePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        //Check internet connection
        if (NetworkUtils.from(payment.getApplicationContext()).isOnline()) {
            // payment.dialog must already exist here, because the response callback dismisses it
            // on every path.
            payment.dialog.setLoading(false);
            //Disable the pay button
            payment.paybill.setEnabled(false);
            //Call 'payBill' API with service ID 195
            ApiClientProvider.getInstance().getApi().payInvoiceWithDate(payment.password, payment.username, "195", payment.phone, "",
                    payment.amount, payment.totalAmount, payment.commission, payment.customerName, payment.noteTheDateOfPayment, "")
                    .enqueue(new WePaymentResponseCallback(payment));
        } else {
            Toast.makeText(payment, payment.getResources()
                    .getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
