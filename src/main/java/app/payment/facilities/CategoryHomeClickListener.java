package app.payment.facilities;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;

/**
 * Click handler that leaves the category screen and returns to Home.
 */
public class CategoryHomeClickListener implements View.OnClickListener {
    public final GeneralFacilitesCategory category;

    public CategoryHomeClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // 67141632 is FLAG_ACTIVITY_CLEAR_TOP (0x4000000) plus FLAG_ACTIVITY_CLEAR_TASK (0x8000),
        // so Home starts in a fresh task.
        Intent i = new Intent(this.category, Home.class);
        i.addFlags(
                67141632);
        this.category.startActivity(i);
    }
}
