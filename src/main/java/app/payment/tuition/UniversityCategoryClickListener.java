/*
 * Moves from the tuition category screen to the UniversityExpensesCategory sub-category screen
 * instead of straight to an inquiry. No service ID or name is attached. The intent carries only
 * the clear-top and clear-task flags, so activities above an existing instance are finished.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;

public class UniversityCategoryClickListener implements View.OnClickListener {

    public final CategoryTuitionExpenses activity;

    public UniversityCategoryClickListener(CategoryTuitionExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UniversityExpensesCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

}
