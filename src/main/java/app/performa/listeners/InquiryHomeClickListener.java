/*
 * Click handler that starts the Home screen from the inquiry screen with the clear-top and
 * clear-task flags; it reads no input and sends no request.
 */
package app.performa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaInquiry;

public class InquiryHomeClickListener implements View.OnClickListener {
    public final PerformaInquiry inquiry;

    public InquiryHomeClickListener(PerformaInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        // The inquiry activity serves as the Context both for the Intent and for startActivity.
        Intent intent = new Intent(inquiry, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
