package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;

/**
 * Closes the Etisalat confirmation dialog without paying.
 */
public class EtisalatDismissClickListener implements View.OnClickListener {
    public final ChargeEtisalatMard activity;
    public EtisalatDismissClickListener(ChargeEtisalatMard context) {
        this.activity = context;
    }
    @Override
    public void onClick(View v) {
        // Only the dialog is closed, and the number can be enquired again. The fields taken from
        // the enquiry stay on the activity until the next enquiry overwrites them.
        this.activity.dialog.dismiss();
        this.activity.enquiryButton.setClickable(true);
    }

}
