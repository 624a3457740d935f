/*
 * Opens the inquiry screen from the tuition category screen for service "258", with its display
 * name read from string resources. This ID is one of the two that InquiryResponseCallback sends to
 * PayExpenses after a successful inquiry. PayExpensesSubmitClickListener then pays it through
 * payTuitionFees.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.R;

public class ExamFeeClickListener implements View.OnClickListener{
    public final CategoryTuitionExpenses activity;

    public ExamFeeClickListener(CategoryTuitionExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryExpenses.class);
        intent.putExtra("serviceID", "258");
        intent.putExtra("serviceName", activity.getResources().getString(R.string.examFee));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
