/*
 * On a pay-button tap, starts the One Card payment if the device reports a connection, passing
 * OneCardPay's fields to payInvoice and the reply to OneCardPayCallback.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.cashpay.R;

public class OneCardPayListener implements View.OnClickListener {
    public final OneCardPay payActivity;

    public OneCardPayListener(OneCardPay payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(payActivity.getApplicationContext()).isConnected()) {
            // Pay is locked and a new LoadingDialog is stored in loader, which OneCardPayCallback
            // dismisses in both of its methods.
            payActivity.payButton.setClickable(false);
            payActivity.loader = new LoadingDialog(payActivity);
            payActivity.loader.show(false);
            // Arguments are positional, so their order must match payInvoice; the literal "27" and
            // the empty strings are sent as they stand.
            ApiClientProvider.getInstance().getApi().payInvoice(payActivity.agentCode, payActivity.secretKey, "27",
                    payActivity.phoneNumber, "", payActivity.billValue, payActivity.totalAmount,
                    payActivity.commission, "", "", payActivity.accountNumber)
                    .enqueue(new OneCardPayCallback(payActivity));
        } else {
            // Offline taps leave the button clickable and show only a toast.
            Toast.makeText(payActivity, payActivity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
