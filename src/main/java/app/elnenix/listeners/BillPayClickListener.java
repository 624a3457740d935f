package app.elnenix.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.ViewUtils;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

// a listener for the button that requests the bill details
public class BillPayClickListener implements View.OnClickListener {

    private final ElneNixBill bill;

    public BillPayClickListener(ElneNixBill bill) {
        this.bill = bill;
    }

    /**
     * Validates the input, then starts the bill enquiry. The enquiry button stays unclickable
     * until BillPayCallback makes it clickable again.
     */
    @Override
    public void onClick(View view) {
        // check if the device is connected to the internet
        if (NetworkUtils.getInstance(bill.getApplicationContext()).isConnected()) { // internet exists
            // if one of the fields is empty, dispay an alert to the user
            if (ViewUtils.isEmpty(bill.phoneInput) || ViewUtils.isEmpty(bill.governorateCodeInput)) {
                // Empty fields are checked first, so the length rule below only sees filled input.
                Toast.makeText(bill, bill.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // if the phone number is longer than 8 characters, display another message to the user
                if (bill.phoneInput.getText().toString().length() > 8) {
                    // Numbers longer than 8 characters are rejected. A number of 8 characters or
                    // fewer passes.
                    Toast.makeText(bill, bill.getResources().getString(R.string.check_land_num), Toast.LENGTH_SHORT).show();
                }
                // if everything is fine, then request the bill details from the server
                else {
                    // The enquiry key is the governorate code, a dash, then the phone number, e.g.
                    // "2" and "12345678" give "2-12345678". It is stored in billAmount and reused
                    // by the payment request and the receipt.
                    bill.billAmount = bill.governorateCodeInput.getText().toString() + "-" + bill.phoneInput.getText().toString();
                    // show a loading
                    bill.enquiryButton.setClickable(false); // deactivate the enquiry button
                    // A new loading dialog is made for each enquiry. The callbacks dismiss it
                    // through bill.loadingDialog, so it must be assigned before the request is
                    // sent.
                    bill.loadingDialog = new LoadingDialog(bill);
                    bill.loadingDialog.show(false);
                    // Retrofit on Android delivers the callback on the main thread, so
                    // BillPayCallback may touch views directly.
                    ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", "", bill.customerId, bill.userName, "1", bill.billAmount, "")
                            .enqueue(new BillPayCallback(bill));
                }
            }
        } else { // no internet exists
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
