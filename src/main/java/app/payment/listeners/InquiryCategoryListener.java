/*
 * Click handler on the inquiry activity that returns to the channel category screen.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.ChannelCategory;

public class InquiryCategoryListener implements View.OnClickListener {
    public final BeinSportInquiry inquiry;

    public InquiryCategoryListener(BeinSportInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(inquiry, ChannelCategory.class);
        // CLEAR_TOP reuses an existing ChannelCategory in the back stack and drops the inquiry
        // screen and anything above that instance.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(i);
    }
}
