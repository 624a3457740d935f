/*
 * Starts a BTechBill enquiry. After the connectivity check and a check for a non-empty code, it
 * locks the submit button, shows a loading dialog and queues getInvoiceWithShipping with
 * BTechBillCallback.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.R;

public class BTechBillSubmitListener implements View.OnClickListener {

    public final BTechBill bill;

    public BTechBillSubmitListener(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.getInstance(bill.getApplicationContext()).isOnline()) {

            if (bill.codeField.getText().toString().isEmpty()) {
                Toast.makeText(bill, bill.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Submit stays unclickable until BTechBillCallback re-enables it on failure, on an
                // unsuccessful reply, or when its confirmation dialog closes.
                bill.submitButton.setClickable(false);
                bill.loadingDialog = new LoadingDialog(bill);
                bill.loadingDialog.setLoading(true);
                // billCode is stored before the request because the callback shows it in the
                // confirmation dialog.
                bill.billCode = bill.codeField.getText().toString();
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", "", bill.userCode, bill.userName, bill.billServiceId,
                        bill.billCode, "").enqueue(new BTechBillCallback(bill));
            }

        } else {
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
