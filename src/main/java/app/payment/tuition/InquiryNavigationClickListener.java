/*
 * Takes the user from PayExpenses2 back to the inquiry screen for the same service. The service ID
 * and name are read from the PayExpenses2 activity and passed on as extras. The inquiry screen
 * therefore reopens preset to that service instead of needing a category choice again.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

public class InquiryNavigationClickListener implements View.OnClickListener {

    public final PayExpenses2 activity;

    public InquiryNavigationClickListener(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InquiryExpenses.class);
        intent.putExtra("serviceID", activity.serviceId);
        intent.putExtra("serviceName", activity.serviceName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
