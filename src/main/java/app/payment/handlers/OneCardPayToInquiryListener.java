/*
 * On a click, returns from OneCardPay to the OneCardInquiry screen; CLEAR_TOP finishes any
 * activities stacked above an existing OneCardInquiry in the task.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardPay;

public class OneCardPayToInquiryListener implements View.OnClickListener {
    public final OneCardPay payActivity;

    public OneCardPayToInquiryListener(OneCardPay payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(payActivity, OneCardInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payActivity.startActivity(intent);
    }
}
