/*
 * Click handler on the payment activity that returns to the channel category screen.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.ChannelCategory;

public class PayCategoryListener implements View.OnClickListener {
    public final BeinSportPay pay;

    public PayCategoryListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(pay, ChannelCategory.class);
        // CLEAR_TOP reuses an existing ChannelCategory in the back stack and removes the payment
        // screen above it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(i);
    }
}
