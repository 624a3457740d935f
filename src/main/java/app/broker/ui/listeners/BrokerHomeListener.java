/*
 * Sends the user from the Broker screen to Home on a tap, using the same CLEAR_TOP and CLEAR_TASK
 * flags as the other navigation listeners in this package.
 */
package app.broker.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.Broker;

public class BrokerHomeListener implements View.OnClickListener {
    public final Broker broker;

    public BrokerHomeListener(Broker activity) {
        broker = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mainIntent = new Intent(broker,Home.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        broker.startActivity(mainIntent);
    }
}
