/*
 * Click handler on the channel category screen that sends the user back to the Home activity.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.ChannelCategory;

public class CategoryHomeListener implements View.OnClickListener {
    public final ChannelCategory category;

    public CategoryHomeListener(ChannelCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(category, Home.class);
        // CLEAR_TOP reuses an existing Home in the back stack and removes the activities above it,
        // instead of stacking another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
