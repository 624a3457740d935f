package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.R;

/**
 * Sends the BTech bill payment from the confirmation dialog.
 */
public class BTechBillConfirmListener implements View.OnClickListener {
    public final BTechBill bill;

    public BTechBillConfirmListener(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(bill.getApplicationContext()).isConnected()) {
            // Blocks repeat payments while the request is pending.
            bill.confirmButton.setClickable(false);
            bill.loadingDialog = new LoadingDialog(bill);
            bill.loadingDialog.show(false);
            // Empty strings fill the request parameters this flow does not use.
            ApiClientProvider.getInstance().getApi().payBTechBill(bill.agentName, bill.agentCode, bill.serviceId,
                    bill.billCode, "", bill.billValue, bill.totalCost, bill.fees, "", "", "")
                    .enqueue(new BTechBillPaymentCallback(bill));
        } else {
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
