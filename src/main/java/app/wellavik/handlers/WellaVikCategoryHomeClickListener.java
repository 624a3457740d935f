/*
 * Click handler on the WellaVikCategory screen that returns to Home. CLEAR_TOP lets an existing
 * Home in the task be reused and finishes the screens stacked above it.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikCategory;

public class WellaVikCategoryHomeClickListener implements View.OnClickListener {

    public final WellaVikCategory category;

    public WellaVikCategoryHomeClickListener(WellaVikCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent home = new Intent(category, Home.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(home);
    }
}
