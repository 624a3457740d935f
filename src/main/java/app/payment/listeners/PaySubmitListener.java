/*
 * Starts payment of the inquired bill when a connection is available, sending the stored number
 * and amounts to payInvoice; PayCallback handles the reply.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.cashpay.R;

public class PaySubmitListener implements View.OnClickListener {
    public final BeinSportPay pay;

    public PaySubmitListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(pay.getApplicationContext()).isConnected()) {
            // Disabled before sending to block a double submission; PayCallback re-enables it on
            // failures and error replies.
            pay.payButton.setClickable(false);

            // A new LoadingDialog replaces any earlier one on each click, and PayCallback
            // dismisses the one held in this field.
            pay.loadingDialog = new LoadingDialog(pay);
            pay.loadingDialog.show(Boolean.FALSE);

            ApiClientProvider.getInstance().getApi().payInvoice(pay.userPassword, pay.userName, pay.channelId, pay.phoneNumber, "", pay.billAmountValue, pay.totalAmountValue, pay.commissionValue, "", "", "").enqueue(new PayCallback(pay));
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
