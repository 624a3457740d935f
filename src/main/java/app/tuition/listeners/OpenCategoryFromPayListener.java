/*
 * Returns from the pay screen to the university category screen on click. It forwards the
 * activity's serviceId and serviceName as the ServiceID and ServiceName extras and sets the
 * CLEAR_TOP and CLEAR_TASK flags.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

public class OpenCategoryFromPayListener implements View.OnClickListener {

    private final UniversityExpensesPay pay;

    public OpenCategoryFromPayListener(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pay, UniversityExpensesCategory.class);
        // These extra keys are the same ones InquiryCallback uses when it opens the pay screen.
        intent.putExtra("ServiceID", pay.serviceId);
        intent.putExtra("ServiceName", pay.serviceName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
