/*
 * Starts the inquiry screen for service "538". It sends the company's resource name and that id as
 * extras, and adds no flags, so the category screen stays on the back stack.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.R;

public class GoldInquiryClickListener implements View.OnClickListener {
    /**
     * The category screen that owns the clicked view; it starts the next screen.
     */
    public final CategoryInsurances activity;

    public GoldInquiryClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.getResources().getString(R.string.GoldInsurances));
        i.putExtra("ServiceID", "538");
        activity.startActivity(i);
    }
}
