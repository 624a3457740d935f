/*
 * Leaves the tuition category screen for the app's Home activity. The click builds a plain intent
 * with no extras and adds the clear-top and clear-task flags, so activities above an existing Home
 * instance are finished.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;

public class HomeClickListener implements View.OnClickListener {

    public final CategoryTuitionExpenses activity;

    public HomeClickListener(CategoryTuitionExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
