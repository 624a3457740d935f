/*
 * Returns to the Home screen when tapped. CLEAR_TOP removes any screens stacked above an existing
 * Home.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;

public class OneCardInquiryHomeListener implements View.OnClickListener {
    public final OneCardInquiry inquiry;

    public OneCardInquiryHomeListener(OneCardInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        // Only navigation happens here; no session data is cleared.
        Intent logout = new Intent(inquiry, Home.class);
        logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(logout);
    }
}
