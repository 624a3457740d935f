/*
 * Returns from the pay screen to the inquiry screen for the same service. It passes the current
 * service name and id back as extras and adds clear-top and clear-task flags.
 */
package app.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayInsurances;

public class PayToInquiryClickListener implements View.OnClickListener {
    public final PayInsurances activity;

    public PayToInquiryClickListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.serviceName);
        // Without the id, the reopened inquiry would have no service to send the request for.
        i.putExtra("ServiceID", activity.serviceId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
