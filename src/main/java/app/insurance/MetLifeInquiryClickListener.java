/*
 * Starts the inquiry screen for service "535" with that company's resource name. No flags are
 * added, so Back from the inquiry screen returns to this category screen.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.R;

public class MetLifeInquiryClickListener implements View.OnClickListener {
    /**
     * The category activity; it serves both as the intent's context and as the source of the name
     * string.
     */
    public final CategoryInsurances activity;

    public MetLifeInquiryClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.getResources().getString(R.string.metLifeInsurances));
        i.putExtra("ServiceID", "535");
        activity.startActivity(i);
    }
}
