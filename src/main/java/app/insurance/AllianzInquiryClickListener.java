/*
 * Opens the inquiry screen for service "220" with its resource name. It also adds clear-top and
 * clear-task flags, as the Masr Alhaya entry does; the other company entries here start the screen
 * without flags.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.R;

public class AllianzInquiryClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public AllianzInquiryClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.getResources().getString(R.string.InsurancesAllianz));
        i.putExtra("ServiceID", "220");
        // Both flags go in one call, so the intent carries them together with the two extras.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
