package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

/**
 * Closes the Vodafone confirmation dialog without paying.
 */
public class VodafoneDismissClickListener implements View.OnClickListener {
    public final ChargeVodafoneMard activity;
    public VodafoneDismissClickListener(ChargeVodafoneMard context) {
        this.activity = context;
    }
    @Override
    public void onClick(View v) {
        // The number can be enquired again; the stored enquiry values are kept until the next
        // enquiry replaces them.
        this.activity.dialog.dismiss();
        this.activity.enquiryButton.setClickable(true);
    }

}
