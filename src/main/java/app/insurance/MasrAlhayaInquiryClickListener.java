/*
 * Opens the inquiry screen for service "419". This is the id for which the inquiry reply may open
 * the Masr Alhaya pay screen and the pay button uses the payInvoice request. Clear-top and
 * clear-task flags are added.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.R;

public class MasrAlhayaInquiryClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public MasrAlhayaInquiryClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.getResources().getString(R.string.masrInsuranceAlhya));
        // Changing this id would take the service off both "419" branches and send it down the
        // general inquiry and pay paths.
        i.putExtra("ServiceID", "419");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
