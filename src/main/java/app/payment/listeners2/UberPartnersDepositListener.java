/*
 * Starts the enquiry screen for service id "422" on click, passing a name from a string resource
 * and no containList extra.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class UberPartnersDepositListener implements View.OnClickListener {
    public final CategoryOnlinePayment payment;

    public UberPartnersDepositListener(CategoryOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(payment, EnquiryOnlinePayment.class);
        // Flags are added before any extra; Intent keeps flags and extras separately, so this
        // order and the reverse launch the same intent.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Put before the ViewUtils.putStringExtra call, which receives the same intent with the "serviceName" key.
        i.putExtra("serviceID", "422");
        app.util.ViewUtils.putStringExtra(payment, R.string.depositUberpartners, i, "serviceName");
        payment.startActivity(i);
    }
}
