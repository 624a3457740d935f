/*
 * Opens the inquiry screen from the tuition category screen for service "360", with its display
 * name taken from string resources. This ID is not one of the two that InquiryResponseCallback
 * routes to PayExpenses, so a successful inquiry continues in PayExpenses2.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.R;

public class TeacherEnrollmentFeeClickListener implements View.OnClickListener{
    public final CategoryTuitionExpenses activity;

    public TeacherEnrollmentFeeClickListener(CategoryTuitionExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryExpenses.class);
        intent.putExtra("serviceID", "360");
        intent.putExtra("serviceName", activity.getResources().getString(R.string.Fee_enrollment_teachers));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
