package app.bills.upgrade;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.model.payment.PayBill;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;
import com.drarevel.cashpay.R;

import retrofit2.Call;

/**
 * ClickListener that pays the bill
 */
public class InternetBillsPayClick implements View.OnClickListener {
    /**
     * Activity whose fields supply the payment request and receive the dialog.
     */
    private final InternetBillsPay pay;

    public InternetBillsPayClick(InternetBillsPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        //Check internet connectivity
        //If connected
        if (NetworkUtils.from(pay.getApplicationContext()).isOnline()) {
            //Disable the pay button
            pay.paybill.setClickable(false);
            // A new dialog is built on each click; the response callback dismisses this instance
            // through pay.dialog.
            pay.dialog = new LoadingDialog(pay);
            pay.dialog.setLoading(false);

            //Only service 3 sends the duration, or billEnd when there is no duration
            String billEnd;
            // For service "3" duration wins and billEnd is the fallback; e.g. duration null and
            // billEnd set sends billEnd.
            if (pay.serviceID.equals("3")) {
                billEnd = pay.noteTheDateOfPayment;
                if (billEnd == null) {
                    billEnd = pay.To;
                }
            } else {
                // Every other service sends an empty string, not null.
                billEnd = "";
            }

            //Call 'payBill' API with the necessary data determined before
            Call<PayBill> payCall = pay.serviceApi.payInvoiceWithDate(
                    pay.password, pay.username, pay.serviceID, pay.phone, "",
                    pay.amountInServiceProvider, pay.endUserPay, pay.commission, pay.Customer_Name, billEnd, "");
            // The button stays disabled until the callback re-enables it, which blocks double
            // submission.
            payCall.enqueue(new InternetBillsPayResponseCallback(pay));
        }
        //If not connected, show message
        else {
            // Offline leaves the button clickable since no request was sent.
            Toast.makeText(pay, pay.getResources()
                    .getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
