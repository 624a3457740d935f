/*
 * Sends the user from the category screen back to Home when the home button is tapped.
 */
package app.lanlevia.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleViaCategory;

public class HomeButtonClickListener implements View.OnClickListener {
    public final LanleViaCategory category;

    public HomeButtonClickListener(LanleViaCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(category, Home.class);
        // These flags ask Android to remove the activities above Home rather than stacking a new
        // copy on top.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(home);
    }
}
