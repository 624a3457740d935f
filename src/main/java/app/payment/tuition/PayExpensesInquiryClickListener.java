/*
 * Takes the user from PayExpenses back to the inquiry screen for the same service. The service ID
 * and name stored on the PayExpenses activity are forwarded as extras, so the inquiry screen
 * reopens preset to that service with the same navigation flags.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses;

public class PayExpensesInquiryClickListener implements View.OnClickListener{
    public final PayExpenses activity;

    public PayExpensesInquiryClickListener(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryExpenses.class);
        intent.putExtra("serviceID", activity.serviceId);
        intent.putExtra("serviceName", activity.serviceName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
