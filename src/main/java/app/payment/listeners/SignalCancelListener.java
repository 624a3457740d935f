/*
 * No-button handler of the signal confirmation dialog: it closes the dialog and re-enables the
 * send button so another inquiry can be made.
 */
package app.payment.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.SendSignal;

public class SignalCancelListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalCancelListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View v) {
        signal.progressDialog.dismiss();
        signal.enquirySendButton.setClickable(true);
    }
}
