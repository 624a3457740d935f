/*
 * A click handler that leaves the exhaustion-absence category screen for CategoryTuitionExpenses,
 * passing no extras.
 */
package app.payment.tuition.exhaustion;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;

public class CategoryClickListener implements View.OnClickListener{

    public final ExhaustionAbsenceCategory category;

    public CategoryClickListener(ExhaustionAbsenceCategory category){
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, CategoryTuitionExpenses.class);
        // CLEAR_TASK has no effect without NEW_TASK, so this acts as CLEAR_TOP: an existing
        // CategoryTuitionExpenses in the task is brought forward and the activities above it are
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
