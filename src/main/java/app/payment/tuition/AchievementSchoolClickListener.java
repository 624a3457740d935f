/*
 * Sends the user from the tuition category screen to the inquiry screen for one fixed service.
 * Each click builds a new intent with the service ID "361" and its localized display name, then
 * starts InquiryExpenses. That ID is not one of the two that InquiryResponseCallback routes to
 * PayExpenses, so a successful inquiry continues in PayExpenses2.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.R;

public class AchievementSchoolClickListener implements View.OnClickListener{
    public final CategoryTuitionExpenses activity;

    public AchievementSchoolClickListener(CategoryTuitionExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryExpenses.class);
        intent.putExtra("serviceID", "361");
        intent.putExtra("serviceName", activity.getResources().getString(R.string.japanese_school_achievement));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
