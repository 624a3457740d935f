/*
 * Sends the payment request for the bill shown on the payment screen when the confirm button is
 * clicked and a connection exists. It disables payButton and opens a loading dialog in
 * loadingDialog before enqueueing payInvoice. PaymentResponseCallback then receives the reply.
 */
package app.payment.listeners2;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class PaymentConfirmClickListener implements View.OnClickListener {
    /**
     * The payment activity supplying the request values and the button and dialog fields.
     */
    public final PaymentOnlinePayment paymentActivity;

    public PaymentConfirmClickListener(PaymentOnlinePayment paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(paymentActivity.getApplicationContext()).isConnected()) {
            paymentActivity.payButton.setClickable(false);
            paymentActivity.loadingDialog = new LoadingDialog(paymentActivity);
            paymentActivity.loadingDialog.show(false);
            // Eleven arguments go in the order the API method declares, with an empty string in
            // the tenth place and serviceValue last.
            ApiClientProvider.getInstance().createApi().payInvoice(paymentActivity.agentId, paymentActivity.secretKey, paymentActivity.serviceId, paymentActivity.number, paymentActivity.clientNumber, paymentActivity.amount, paymentActivity.total, paymentActivity.commission, paymentActivity.customerName, "", paymentActivity.serviceValue).enqueue(new PaymentResponseCallback(paymentActivity));
        } else {
            // When offline, the button stays clickable and no request is made.
            Toast.makeText(paymentActivity, paymentActivity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
