package app.elnenix.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

/**
 * Sends the payment for the bill shown in the confirmation dialog, using the values stored by
 * BillPayCallback.
 */
public class BillConfirmClickListener implements View.OnClickListener {

    private final ElneNixBill bill;

    public BillConfirmClickListener(ElneNixBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View view) {
        // check for internet connection
        if (NetworkUtils.getInstance(bill.getApplicationContext()).isConnected()){ // internet exists
            // disable the button, so that double clicks can be avoided and show a loading page till server respond
            bill.payButton.setClickable(false);
            // This reuses the loading dialog that BillPayClickListener created for the enquiry, so
            // the enquiry must have run first.
            bill.loadingDialog.show(false);
            // send the payment request
            ApiClientProvider.getInstance().getApi().payInvoice(bill.customerId, bill.userName, "1", bill.billAmount, "",
                    bill.invoiceValue, bill.totalCost, bill.governorateCode, bill.phoneNumber, "", "")
                    .enqueue(new BillConfirmCallback(bill));
        }
        else { // internet does not exist
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
