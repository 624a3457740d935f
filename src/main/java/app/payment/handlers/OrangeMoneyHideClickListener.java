/*
 * Undoes the choice of the second image. It hides the preview and the cancel button, shows the
 * upload button again, and resets image2Encoded to an empty string.
 */
package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class OrangeMoneyHideClickListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyHideClickListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.image2View.setVisibility(View.GONE);
        activity.upload2Button.setVisibility(View.VISIBLE);
        activity.image2Encoded = "";
        activity.cancel2Button.setVisibility(View.GONE);
    }
}
