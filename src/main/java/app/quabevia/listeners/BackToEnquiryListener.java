/*
 * Click handler that takes the user from the payment screen back to the code enquiry screen. It
 * uses the payment activity it was built with as the intent's context and to start the activity,
 * with a flag that clears any activities above an existing enquiry instance.
 */
package app.quabevia.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesPayment;

public class BackToEnquiryListener implements View.OnClickListener{
    public final InternetCodesPayment payment;

    public BackToEnquiryListener(InternetCodesPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(payment, InternetCodesEnquiry.class);
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
