/*
 * Opens the enquiry screen for one fixed service on click from the category screen. The Intent
 * carries service id "255" and sets containList to true. ViewUtils.putStringExtra receives a
 * string resource and the key "serviceName" for the name. With containList true, the submit step
 * takes the enquiry value from the spinner.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class XboxClickListener implements View.OnClickListener {
    /**
     * The category activity, used as the Intent's context and to start the enquiry screen.
     */
    public final CategoryOnlinePayment categoryActivity;

    public XboxClickListener(CategoryOnlinePayment categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent enquiryOnlinePayment = new Intent(categoryActivity, EnquiryOnlinePayment.class);
        enquiryOnlinePayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryOnlinePayment.putExtra("serviceID", "255");
        app.util.ViewUtils.putStringExtra(categoryActivity, R.string.xbox, enquiryOnlinePayment, "serviceName");
        enquiryOnlinePayment.putExtra("containList", true);
        categoryActivity.startActivity(enquiryOnlinePayment);
    }
}
