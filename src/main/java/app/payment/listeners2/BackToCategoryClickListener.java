/*
 * Goes from the enquiry screen back to the category screen on click. It starts
 * CategoryOnlinePayment with clear-top and clear-task flags and passes no extras, so no service
 * choice travels back.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;

public class BackToCategoryClickListener implements View.OnClickListener {
    /**
     * The enquiry activity, used as the Intent's context and to start the category screen.
     */
    public final EnquiryOnlinePayment enquiryActivity;

    public BackToCategoryClickListener(EnquiryOnlinePayment enquiryActivity) {
        this.enquiryActivity = enquiryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent category = new Intent(enquiryActivity, CategoryOnlinePayment.class);
        category.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryActivity.startActivity(category);
    }
}
