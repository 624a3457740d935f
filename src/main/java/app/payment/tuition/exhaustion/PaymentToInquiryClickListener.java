/*
 * A click handler that goes back from the payment screen to ExhaustionAbsenceInquiry. It passes
 * the service name and id under the same ServiceName and ServiceID keys that
 * InquiryResponseCallback sends forward.
 */
package app.payment.tuition.exhaustion;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

public class PaymentToInquiryClickListener implements View.OnClickListener{

    public final ExhaustionAbsencePayment payment;

    public PaymentToInquiryClickListener(ExhaustionAbsencePayment payment){
        this.payment = payment;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(payment, ExhaustionAbsenceInquiry.class);
        intent.putExtra("ServiceName", payment.serviceName);
        intent.putExtra("ServiceID", payment.serviceId);
        // CLEAR_TASK is ignored without NEW_TASK, so CLEAR_TOP brings back the inquiry screen left
        // on the stack and finishes the payment screen above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
