/*
 * Click handler that passes every click to ChargeVodafoneMard.requestContactPick with the activity
 * given at construction; the clicked view is ignored.
 */
package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

public class VodafoneActionClickListener implements View.OnClickListener {
    public final ChargeVodafoneMard activity;

    public VodafoneActionClickListener(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChargeVodafoneMard.requestContactPick(activity);
    }
}
