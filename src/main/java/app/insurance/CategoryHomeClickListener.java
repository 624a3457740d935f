/*
 * Returns from the insurance category screen to Home. The clear-top and clear-task flags are set
 * on the intent so the category screen is not kept above Home.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;

public class CategoryHomeClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public CategoryHomeClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent s = new Intent(activity, Home.class);
        s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(s);
    }
}
