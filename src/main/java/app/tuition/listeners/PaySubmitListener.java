/*
 * Sends the payment request when the pay button is tapped and a connection is available, with
 * PayCallback handling the reply. Without a connection it only shows a toast.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.cashpay.R;

public class PaySubmitListener implements View.OnClickListener {

    private final UniversityExpensesPay pay;

    public PaySubmitListener(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.from(pay.getApplicationContext()).isConnected()) {
            // Disabling the button first keeps a second tap from sending a duplicate payment.
            // PayCallback re-enables it on each failure path. loadingDialog must already exist on
            // the activity, because it is used here and dismissed in the callback.
            pay.payButton.setClickable(false);
            pay.loadingDialog.setShowing(false);
            // The fixed "293" and empty-string arguments are passed as they stand. The other
            // arguments come from fields held by the pay screen.
            ApiClientProvider.getInstance().getApi().payInvoice(pay.userId, pay.userToken, "293", pay.nationalId, "", pay.amount, pay.totalAmount, pay.billId, "", "", pay.serviceId).enqueue(new PayCallback(pay));
        }
        else {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();    }
    }
}
