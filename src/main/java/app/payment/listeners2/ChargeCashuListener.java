/*
 * Starts the enquiry screen for service id "534" on click, with the service name from a string
 * resource and containList set to true.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class ChargeCashuListener implements View.OnClickListener {
    public final CategoryOnlinePayment payment;

    public ChargeCashuListener(CategoryOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(payment, EnquiryOnlinePayment.class);
        i.putExtra("serviceID", "534");
        app.util.ViewUtils.putStringExtra(payment, R.string.chargeCashu, i, "serviceName");
        // Listeners in this package set containList to true, set it to false, or leave it out;
        // this one sends true.
        i.putExtra("containList", true);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(i);
    }
}
