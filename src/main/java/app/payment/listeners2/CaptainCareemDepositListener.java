/*
 * Opens the enquiry screen for one online-payment service when a view is clicked, sending service
 * id "541" and a name taken from a string resource, with no containList extra.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class CaptainCareemDepositListener implements View.OnClickListener {
    public final CategoryOnlinePayment payment;

    public CaptainCareemDepositListener(CategoryOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        // The category activity from the constructor is both the intent's context and the activity
        // that starts the enquiry screen.
        Intent i = new Intent(payment, EnquiryOnlinePayment.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("serviceID", "541");
        app.util.ViewUtils.putStringExtra(payment, R.string.depositCaptainCareem, i, "serviceName");
        payment.startActivity(i);
    }
}
