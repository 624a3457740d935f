/*
 * Undoes the choice of the first image. It hides the preview and the cancel button, shows the
 * upload button again, and resets image1Encoded to an empty string.
 */
package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class OrangeMoneyResetClickListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyResetClickListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.image1View.setVisibility(View.GONE);
        activity.upload1Button.setVisibility(View.VISIBLE);
        activity.image1Encoded = "";
        activity.cancel1Button.setVisibility(View.GONE);
    }
}
