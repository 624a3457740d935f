/*
 * Click handler on the pay screen that goes back to the inquiry screen for another bill.
 */
package app.payment.businessmen.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;

public class PayInquiryClickListener implements View.OnClickListener {

    private final BusinessMenPay pay;

    public PayInquiryClickListener(BusinessMenPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pay, BusinessMenInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The service id and name are passed along, so the new inquiry screen receives the same
        // service the payment was for.
        intent.putExtra("serviceID", pay.serviceId);
        intent.putExtra("serviceName", pay.serviceName);
        pay.startActivity(intent);
    }
}
