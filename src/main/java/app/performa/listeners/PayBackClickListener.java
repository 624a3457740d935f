/*
 * Click handler on the pay screen that starts PerformaInquiry with the clear-top and clear-task
 * flags, taking the user back to the inquiry step without sending a request.
 */
package app.performa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaPay;

public class PayBackClickListener implements View.OnClickListener {
    public final PerformaPay pay;

    public PayBackClickListener(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pay, PerformaInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
