/*
 * Click handler that goes from the payment screen back to SyndicatesEnquiry with CLEAR_TOP set. It
 * passes the current serviceId and serviceName under the same "ServiceID" and "ServiceName" keys
 * the category listeners use, so the enquiry reopens for the same syndicate.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesPayment;

public class SyndicatesPaymentEnquiryListener implements View.OnClickListener {

    private final SyndicatesPayment payment;

    public SyndicatesPaymentEnquiryListener(SyndicatesPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(payment, SyndicatesEnquiry.class);
        i.putExtra("ServiceID", payment.serviceId);
        i.putExtra("ServiceName", payment.serviceName);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(i);
    }
}
