/*
 * Returns from the inquiry screen to the tuition category list. A click starts
 * CategoryTuitionExpenses with no extras. It adds the clear-top and clear-task flags used by the
 * other navigation listeners, so activities above an existing category instance are finished.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;

public class CategoryNavigationClickListener implements View.OnClickListener {

    public final InquiryExpenses activity;

    public CategoryNavigationClickListener(InquiryExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CategoryTuitionExpenses.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
