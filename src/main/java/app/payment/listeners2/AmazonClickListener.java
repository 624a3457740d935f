/*
 * Opens the enquiry screen for one fixed service when its tile on the category screen is clicked.
 * The Intent carries service id "252" and sets containList to true. It also hands a string
 * resource and the key "serviceName" to ViewUtils.putStringExtra. With containList true,
 * PaySubmitClickListener later takes the enquiry value from the spinner selection.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class AmazonClickListener implements View.OnClickListener {
    /**
     * The category activity, used both as the Intent's context and to start the enquiry screen.
     */
    public final CategoryOnlinePayment categoryActivity;

    public AmazonClickListener(CategoryOnlinePayment categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent enquiryOnlinePayment = new Intent(categoryActivity, EnquiryOnlinePayment.class);
        enquiryOnlinePayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryOnlinePayment.putExtra("serviceID", "252");
        app.util.ViewUtils.putStringExtra(categoryActivity, R.string.amazon, enquiryOnlinePayment, "serviceName");
        enquiryOnlinePayment.putExtra("containList", true);
        categoryActivity.startActivity(enquiryOnlinePayment);
    }
}
