/*
 * A click handler that returns from the inquiry screen to ExhaustionAbsenceCategory, passing no
 * extras.
 */
package app.payment.tuition.exhaustion;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;

public class InquiryToCategoryClickListener implements View.OnClickListener{

    public final ExhaustionAbsenceInquiry inquiry;

    public InquiryToCategoryClickListener(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(inquiry, ExhaustionAbsenceCategory.class);
        // CLEAR_TASK is ignored without NEW_TASK, so only CLEAR_TOP applies: an existing category
        // screen is brought forward and everything above it is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
