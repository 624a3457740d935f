/*
 * Opens the inquiry screen for one insurance company when the view is clicked. The display name
 * comes from a string resource and the service id is fixed at "536"; both are passed as intent
 * extras.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.R;

public class AecInquiryClickListener implements View.OnClickListener {
    /**
     * The category screen holding the clicked view; it serves as the intent's context and supplies
     * the string resources.
     */
    public final CategoryInsurances activity;

    public AecInquiryClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        // The pay screens send these same two keys back when they return to the inquiry screen.
        i.putExtra("ServiceName", activity.getResources().getString(R.string.AECInsurances));
        i.putExtra("ServiceID", "536");
        activity.startActivity(i);
    }
}
