/*
 * Yes-button handler of the confirmation dialog that pays the bill quoted by SignalCallback. It
 * sends the stored card data and amounts to payInvoice, and SignalPayCallback handles the reply.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.cashpay.R;

public class SignalConfirmListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalConfirmListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(signal.getApplicationContext()).isConnected()) {
            // Disabled to prevent a second payment; SignalPayCallback re-enables it on error
            // replies and unsuccessful responses, but not on transport failures.
            signal.secondaryButton.setClickable(false);
            // Reuses the LoadingDialog created at submit, which SignalPayCallback dismisses on
            // every path.
            signal.apiClient.show(Boolean.FALSE);
            ApiClientProvider.getInstance().getApi().payInvoice(signal.userId, signal.secretKey, signal.serviceId, signal.signalData, "", signal.billAmount, signal.totalCost, signal.commission, "", "", "").enqueue(new SignalPayCallback(signal));
        } else {
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
