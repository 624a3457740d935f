/*
 * Sends the bill payment request when the confirm button is tapped, but only after a connectivity
 * check, and hands the server reply to BTechBillPaymentCallback.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.R;

public class BTechBillConfirmListener implements View.OnClickListener {
    public final BTechBill bill;

    public BTechBillConfirmListener(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(bill.getApplicationContext()).isConnected()) {
            // The confirm button is disabled so a second tap cannot send another payment while one
            // is in flight. The callback re-enables it when the payment fails or is rejected.
            bill.yesButton.setClickable(false);
            bill.stateHelper = new LoadingDialog(bill);
            bill.stateHelper.show(false);
            // Every value comes from fields the bill screen filled earlier. The remaining slots
            // are sent as empty strings.
            ApiClientProvider.getInstance().getApi().payInvoice(bill.userCode, bill.userName, bill.billServiceId,
                    bill.billCode, "", bill.billValue, bill.totalCost, bill.commission, "", "", "")
                    .enqueue(new BTechBillPaymentCallback(bill));
        } else {
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
