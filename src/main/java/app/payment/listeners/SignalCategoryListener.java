/*
 * Click handler on the signal activity that returns to the channel category screen.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.SendSignal;

public class SignalCategoryListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalCategoryListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent i = new Intent(signal, ChannelCategory.class);
        // CLEAR_TOP reuses an existing ChannelCategory in the back stack and removes the signal
        // screen and anything above that instance.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        signal.startActivity(i);
    }
}
