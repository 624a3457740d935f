/*
 * Opens the BrokerAdvertisements form on a tap with the string "23" under the "ServiceID" extra.
 * AnnouncementServiceListener differs only in passing "24", so in the shown code this extra is
 * what separates the two flows.
 */
package app.broker.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.BrokerAdvertisements;

public class AlexandriaOnlyServiceListener implements View.OnClickListener {
    public final Broker broker;

    public AlexandriaOnlyServiceListener(Broker activity) {
        broker = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(broker, BrokerAdvertisements.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ServiceID", "23");
        broker.startActivity(intent);
    }
}
