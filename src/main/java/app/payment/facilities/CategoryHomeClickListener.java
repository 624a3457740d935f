/*
 * Click handler on the facilities category screen that returns to the Home screen. It builds the
 * intent from the category activity it holds and starts Home with clear-top and clear-task flags,
 * passing no extras.
 */
package app.payment.facilities;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;

public class CategoryHomeClickListener implements View.OnClickListener {
    public final GeneralFacilitesCategory category;

    public CategoryHomeClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Home starts in a fresh task.
        Intent i = new Intent(this.category, Home.class);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.category.startActivity(i);
    }
}
