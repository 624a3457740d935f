/*
 * Leaves the university category screen for the tuition expenses category screen when its view is
 * clicked. The intent carries no extras, only the CLEAR_TOP and CLEAR_TASK flags, and it is
 * started from the category activity held in the field.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;

public class OpenCategoryListener implements View.OnClickListener {

    private final UniversityExpensesCategory category;

    public OpenCategoryListener(UniversityExpensesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, CategoryTuitionExpenses.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
