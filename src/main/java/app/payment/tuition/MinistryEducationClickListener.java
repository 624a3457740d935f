/*
 * Opens the inquiry screen from the tuition category screen for service "217", with its display
 * name taken from string resources. After a successful inquiry this ID goes to PayExpenses. There
 * PayExpensesSubmitClickListener pays it through payTuitionMinistry and handles the reply with
 * PayExpensesResponseCallback.
 */
package app.payment.tuition;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.R;

public class MinistryEducationClickListener implements View.OnClickListener{
    public final CategoryTuitionExpenses activity;

    public MinistryEducationClickListener(CategoryTuitionExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryExpenses.class);
        intent.putExtra("serviceID", "217");
        intent.putExtra("serviceName", activity.getResources().getString(R.string.TheMinistryofEducation));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
