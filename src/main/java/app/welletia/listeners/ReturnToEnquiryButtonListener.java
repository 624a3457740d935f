/*
 * Returns from the payment screen to the enquiry screen when its view is clicked.
 */
package app.welletia.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;

public class ReturnToEnquiryButtonListener implements View.OnClickListener
{
    private final AddWelletiaPay pay;

    public ReturnToEnquiryButtonListener(AddWelletiaPay pay)
    {
        this.pay = pay;
    }

    /**
     * Handler for back to enquiry button
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pay, AddWelletiaEnquiry.class);
        // CLEAR_TOP finishes any screens above an enquiry screen already in this task, the payment
        // screen included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
