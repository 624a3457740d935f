/*
 * Returns from the inquiry screen to the university category screen when its view is clicked,
 * setting the CLEAR_TOP and CLEAR_TASK flags. Unlike the pay-screen variant, it adds no ServiceID
 * or ServiceName extras, so the category screen receives an intent without them.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;

public class OpenCategoryFromInquiryListener implements View.OnClickListener {

    private final UniversityExpensesInquiry inquiry;

    public OpenCategoryFromInquiryListener(UniversityExpensesInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(inquiry, UniversityExpensesCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
