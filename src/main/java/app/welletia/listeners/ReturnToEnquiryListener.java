/*
 * Works the same as ReturnToEnquiryButtonListener: a click starts the enquiry screen from the
 * payment screen.
 */
package app.welletia.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;

public class ReturnToEnquiryListener implements View.OnClickListener {

    private final AddWelletiaPay pay;

    public ReturnToEnquiryListener(AddWelletiaPay pay)
    {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pay, AddWelletiaEnquiry.class);
        // With CLEAR_TOP, an enquiry screen lower in the task comes back and the screens above it
        // finish.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
