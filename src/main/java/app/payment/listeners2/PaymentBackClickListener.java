/*
 * Goes from the payment screen back to the enquiry screen on click. It passes back the service id,
 * name and containList flag, so the enquiry screen opens for the same service. Entered numbers and
 * amounts are not passed, so they must be entered again.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

public class PaymentBackClickListener implements View.OnClickListener {
    /**
     * The payment activity whose service fields are copied into the Intent.
     */
    public final PaymentOnlinePayment paymentActivity;

    public PaymentBackClickListener(PaymentOnlinePayment paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(View v) {
        Intent enquiryOnlinePayment = new Intent(paymentActivity, EnquiryOnlinePayment.class);
        enquiryOnlinePayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryOnlinePayment.putExtra("serviceID", paymentActivity.serviceId);
        enquiryOnlinePayment.putExtra("serviceName", paymentActivity.serviceName);
        enquiryOnlinePayment.putExtra("containList", paymentActivity.containList);
        paymentActivity.startActivity(enquiryOnlinePayment);
    }
}
