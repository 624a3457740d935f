/*
 * Starts the enquiry screen for service id "365" on click, with the name from a string resource
 * and containList set to true.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class SonyServiceListener implements View.OnClickListener {
    public final CategoryOnlinePayment payment;

    public SonyServiceListener(CategoryOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(payment, EnquiryOnlinePayment.class);
        // "365" is one of the ids for which PaymentResponseCallback fills in card details only
        // when the pay type is "Direct".
        i.putExtra("serviceID", "365");
        app.util.ViewUtils.putStringExtra(payment, R.string.sony, i, "serviceName");
        i.putExtra("containList", true);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(i);
    }
}
