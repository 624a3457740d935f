/*
 * Opens the enquiry screen for service id "423" on click from the category screen.
 * ViewUtils.putStringExtra receives a string resource and the key "serviceName" for the name.
 * Unlike the list-based listeners, no "containList" extra is put here, so the enquiry screen gets
 * no value for that key from this Intent.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

public class UberBusDuesClickListener implements View.OnClickListener {
    /**
     * The category activity, used as the Intent's context and to start the enquiry screen.
     */
    public final CategoryOnlinePayment categoryActivity;

    public UberBusDuesClickListener(CategoryOnlinePayment categoryActivity) {

        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent enquiryOnlinePayment = new Intent(categoryActivity, EnquiryOnlinePayment.class);
        enquiryOnlinePayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryOnlinePayment.putExtra("serviceID", "423");
        app.util.ViewUtils.putStringExtra(categoryActivity, R.string.uberBusDues, enquiryOnlinePayment, "serviceName");
        categoryActivity.startActivity(enquiryOnlinePayment);
    }
}
