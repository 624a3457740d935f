package app.ticket.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.utils.LoadingDialog;

/**
 * Pays the enquired ticket bill with the amounts the payment screen received from the enquiry.
 */
public class PaymentClickListener implements View.OnClickListener {
    public final TicketsPayment payment;

    public PaymentClickListener(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        // Offline, nothing is sent and the button stays enabled, so the user can tap again once
        // connected.
        if (NetworkUtils.getInstance(payment.getApplicationContext()).isConnected()) {
            // Disabled before sending to block a double payment; PaymentResponseCallback
            // re-enables it on the paths that stay on this screen.
            payment.payTickets_btn.setClickable(false);
            // Created before the call is queued: PaymentResponseCallback dismisses
            // payment.DialogHelper on every outcome.
            payment.DialogHelper = new LoadingDialog(payment);
            payment.DialogHelper.show(false);
            // The amount, total and commission go out as the screen holds them; nothing here
            // recomputes or checks them.
            ApiClientProvider.getInstance().createApi().payInvoice(payment.agentId, payment.secretKey,
                    payment.serviceID, payment.customerPhone, "", payment.amountInEGP, payment.totalCost,
                    payment.commision, payment.customerName, "", "")
                    .enqueue(new PaymentResponseCallback(payment));
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
