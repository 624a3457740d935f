/*
 * Returns from the inquiry screen to the insurance category screen. Clear-top and clear-task flags
 * are added, so no inquiry screen is kept above it.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;

public class InquiryToCategoryClickListener implements View.OnClickListener {
    /**
     * The inquiry screen whose back control triggers this listener.
     */
    public final InquiryInsurances activity;

    public InquiryToCategoryClickListener(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, CategoryInsurances.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
