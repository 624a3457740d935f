/*
 * Starts the enquiry screen for service id "238" on click, with the name from a string resource
 * and containList explicitly false.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class Edf3lyServiceListener implements View.OnClickListener {
    public final CategoryOnlinePayment payment;

    public Edf3lyServiceListener(CategoryOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        // The activity from the constructor must still be usable when the view is clicked, since
        // it is the intent's context and also starts the next screen.
        Intent i = new Intent(payment, EnquiryOnlinePayment.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("serviceID", "238");
        app.util.ViewUtils.putStringExtra(payment, R.string.edf3ly, i, "serviceName");
        i.putExtra("containList", false);
        payment.startActivity(i);
    }
}
