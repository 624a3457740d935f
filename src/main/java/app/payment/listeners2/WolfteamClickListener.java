/*
 * Opens the enquiry screen for one fixed service when its tile on the category screen is clicked.
 * The Intent carries service id "250" and sets containList to true. ViewUtils.putStringExtra
 * receives a string resource and the key "serviceName" for the name. The enquiry value is then
 * taken from the spinner entry the user picks.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class WolfteamClickListener implements View.OnClickListener {
    /**
     * The category activity, used as the Intent's context and to start the enquiry screen.
     */
    public final CategoryOnlinePayment categoryActivity;

    public WolfteamClickListener(CategoryOnlinePayment categoryActivity) {

        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent enquiryOnlinePayment = new Intent(categoryActivity, EnquiryOnlinePayment.class);
        enquiryOnlinePayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryOnlinePayment.putExtra("serviceID", "250");
        app.util.ViewUtils.putStringExtra(categoryActivity, R.string.wolfteam, enquiryOnlinePayment, "serviceName");
        enquiryOnlinePayment.putExtra("containList", true);
        categoryActivity.startActivity(enquiryOnlinePayment);
    }
}
