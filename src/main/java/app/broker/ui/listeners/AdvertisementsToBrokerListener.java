/*
 * Takes the user from the advertisement form back to the Broker service list on a tap. It builds
 * an Intent with the CLEAR_TOP and CLEAR_TASK flags and starts it from the held
 * BrokerAdvertisements activity.
 */
package app.broker.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.BrokerAdvertisements;

public class AdvertisementsToBrokerListener implements View.OnClickListener {
    public final BrokerAdvertisements advertisements;

    public AdvertisementsToBrokerListener(BrokerAdvertisements activity) {
        advertisements = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(advertisements, Broker.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        advertisements.startActivity(intent);
    }
}
