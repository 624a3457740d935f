/*
 * Starts the inquiry for the card number entered on the signal activity; SignalCallback handles
 * the reply and shows the confirmation dialog.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.cashpay.R;

public class SignalSubmitListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalSubmitListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(signal.getApplicationContext()).isConnected()) {
            // The text is stored before it is checked, so signalData is updated even when empty;
            // SignalConfirmListener later sends this field as the card data.
            signal.signalData = signal.cardNumberInput.getText().toString();
            if (signal.signalData.isEmpty()) {
                Toast.makeText(signal, signal.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // The button is disabled and a fresh loading dialog is assigned before enqueueing,
                // because SignalCallback dismisses apiClient and re-enables this button.
                signal.enquirySendButton.setClickable(false);
                signal.apiClient = new LoadingDialog(signal);
                signal.apiClient.show(Boolean.TRUE);
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", "", signal.userId, signal.secretKey, signal.serviceId, "", "").enqueue(new SignalCallback(signal));
            }
        } else {
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
