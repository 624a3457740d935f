/*
 * Submits a syndicate payment from SyndicatesPayment when the device is connected. It disables
 * payButton, shows a new LoadingDialog and enqueues payInvoice with a SyndicatesPaymentCallback,
 * which dismisses that dialog and re-enables the button on failure. Without a connection, only the
 * notConnect_internet message is shown.
 */
package app.ui.syndicates.listeners;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesPayment;
import com.drarevel.cashpay.R;

public class SyndicatesPaymentSubmitListener implements View.OnClickListener {

    private final SyndicatesPayment payment;

    public SyndicatesPaymentSubmitListener(SyndicatesPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(payment.getApplicationContext()).isConnected()) {
            // Disabled before the request, so repeated taps cannot send a second payment while one
            // is pending.
            payment.payButton.setClickable(false);
            payment.loadingDialog = new LoadingDialog(payment);
            payment.loadingDialog.show(false);
            // The amount, total cost, commission and customer name are read from the activity's
            // fields at click time; the remaining slots are empty strings.
            ApiClientProvider.getInstance().getApi().payInvoice(payment.sessionToken, payment.sessionId, payment.serviceId,
                    payment.phoneNumber, "", payment.amount, payment.totalCost, payment.commission, payment.customerName,
                    "", "").enqueue(new SyndicatesPaymentCallback(payment));
        } else
            Toast.makeText(payment, payment.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
