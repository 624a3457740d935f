/*
 * Moves from the tuition category screen to the ExhaustionAbsenceCategory sub-category screen
 * instead of straight to an inquiry. No service ID or name is attached, so the service is not
 * fixed here. The intent carries only the clear-top and clear-task flags.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;

public class ExhaustionAbsenceClickListener implements View.OnClickListener{
    public final CategoryTuitionExpenses activity;

    public ExhaustionAbsenceClickListener(CategoryTuitionExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ExhaustionAbsenceCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
