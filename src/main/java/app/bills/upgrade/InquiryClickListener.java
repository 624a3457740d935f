/*
 * Handles the inquiry button on the internet-bill screen. It checks connectivity, then the fields
 * required for the screen's service ID, builds the customer number and starts the inquiry. Service
 * 195 is sent here through the API client with its own callback. The other supported IDs go
 * through InternetBillsInquiry.sendInquiry. A service ID outside both lists does nothing on click.
 */
package app.bills.upgrade;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsInquiry;
import com.drarevel.cashpay.R;

public class InquiryClickListener implements View.OnClickListener {
    public final InternetBillsInquiry inquiry;

    public InquiryClickListener(InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }


    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(inquiry.getApplicationContext()).isConnected()) {

            // These service IDs need only the area code and the phone number.
            if (inquiry.serviceId.equals("8") || inquiry.serviceId.equals("2") || inquiry.serviceId.equals("3") || inquiry.serviceId.equals("126")
                    || inquiry.serviceId.equals("125") || inquiry.serviceId.equals("195") || inquiry.serviceId.equals("211")
                    || inquiry.serviceId.equals("33") || inquiry.serviceId.equals("36")) {
                if (inquiry.governCodeInput.getText().toString().equals("") || inquiry.telNumInput.getText().toString().equals("")) {
                    Toast.makeText(inquiry, R.string.fill_all_f, Toast.LENGTH_SHORT).show();
                } else {
                    // The customer number joins the two fields with a hyphen, so area code 02 and
                    // number 1234567 give 02-1234567. It is stored on the activity so the inquiry
                    // callback can pass it to the payment screen.
                    inquiry.customerNumber = inquiry.governCodeInput.getText().toString() + "-" + inquiry.telNumInput.getText().toString();
                    // The loading dialog opens before the request is sent; the callback dismisses
                    // it on every outcome.
                    inquiry.billHelper.show(false);
                    if (inquiry.serviceId.equals("195")) {
                        //Internet bills inquiry
                        ApiClientProvider.getInstance().getApi().getInvoiceForCustomer("v2", inquiry.accountNumber, inquiry.token,
                                inquiry.serviceId, inquiry.customerNumber, "").enqueue(new InternetBillsInquiryCallback(inquiry));
                    } else {
                        InternetBillsInquiry.sendInquiry(inquiry);
                    }
                }
            } else if (inquiry.serviceId.equals("196")) {
                // Service 196 also requires the amount field, whose text is stored as extraCode
                // before the inquiry is sent.
                if (inquiry.governCodeInput.getText().toString().equals("") || inquiry.telNumInput.getText().toString().equals("")
                        || inquiry.amountInput.getText().toString().equals("")) {
                    Toast.makeText(inquiry, R.string.fill_all_f, Toast.LENGTH_SHORT).show();
                } else {
                    inquiry.customerNumber = inquiry.governCodeInput.getText().toString() + "-" + inquiry.telNumInput.getText().toString();
                    inquiry.extraCode = inquiry.amountInput.getText().toString();
                    inquiry.billHelper.show(false);
                    InternetBillsInquiry.sendInquiry(inquiry);
                }
            }

        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
