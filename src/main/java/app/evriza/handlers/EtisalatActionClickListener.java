/*
 * Click handler that passes every click to ChargeEtisalatMard.pickContact with the activity given
 * at construction; the clicked view is ignored.
 */
package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;

public class EtisalatActionClickListener implements View.OnClickListener {
    public final ChargeEtisalatMard activity;

    public EtisalatActionClickListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChargeEtisalatMard.pickContact(activity);
    }
}
