/*
 * Opens the enquiry screen for service id "342" with containList false, on click from the category
 * screen. ViewUtils.putStringExtra receives a string resource and the key "serviceName" for the
 * name. PaySubmitClickListener treats "342" specially: it also requires the client number input
 * and sends it as enteredNumber.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class OlxClickListener implements View.OnClickListener {
    /**
     * The category activity, used as the Intent's context and to start the enquiry screen.
     */
    public final CategoryOnlinePayment categoryActivity;

    public OlxClickListener(CategoryOnlinePayment categoryActivity) {

        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent enquiryOnlinePayment = new Intent(categoryActivity, EnquiryOnlinePayment.class);
        enquiryOnlinePayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryOnlinePayment.putExtra("serviceID", "342");
        app.util.ViewUtils.putStringExtra(categoryActivity, R.string.olx, enquiryOnlinePayment, "serviceName");
        enquiryOnlinePayment.putExtra("containList", false);
        categoryActivity.startActivity(enquiryOnlinePayment);
    }
}
