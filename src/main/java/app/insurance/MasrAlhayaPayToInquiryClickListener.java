/*
 * Goes back from the Masr Alhaya pay screen to the inquiry screen. It passes the current service
 * name and id, so the inquiry reopens for the same service, and adds clear-top and clear-task
 * flags.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;

public class MasrAlhayaPayToInquiryClickListener implements View.OnClickListener {
    public final PayMasrAlhayaInsurances activity;

    public MasrAlhayaPayToInquiryClickListener(PayMasrAlhayaInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.serviceName);
        // Sending the id back keeps the inquiry on service "419" instead of starting with no
        // service selected.
        i.putExtra("ServiceID", activity.serviceId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
