/*
 * Starts the inquiry screen for the service with id "540". Its display name is read from the
 * insurance_south string resource, and both values are sent as extras under the keys the pay
 * screens also use.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.R;

public class SouthInsuranceInquiryClickListener implements View.OnClickListener {
    /**
     * The category screen that starts the inquiry and provides the localized name.
     */
    public final CategoryInsurances activity;

    public SouthInsuranceInquiryClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.getResources().getString(R.string.insurance_south));
        i.putExtra("ServiceID", "540");
        activity.startActivity(i);
    }
}
