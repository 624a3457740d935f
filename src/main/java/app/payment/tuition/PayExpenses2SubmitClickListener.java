/*
 * Submits the payment from PayExpenses2, which handles every service except "217" and "258". After
 * a connectivity check it disables the pay button and shows a loading dialog kept in the
 * activity's errorDialog field. It then enqueues payInvoice with the bill fields held by the
 * activity and a PayExpensesCallback.
 */
package app.payment.tuition;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class PayExpenses2SubmitClickListener implements View.OnClickListener {

    public final PayExpenses2 activity;

    public PayExpenses2SubmitClickListener(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            activity.payButton.setClickable(false);
            activity.errorDialog = new LoadingDialog(activity);
            activity.errorDialog.show(false);
            // The arguments are positional, and empty strings fill the fifth and the last three
            // parameters. Reordering the activity fields here would send values in the wrong
            // slots.
            ApiClientProvider.getInstance().getApi().payInvoice(activity.accountNumber, activity.subscriberCode, activity.serviceId, activity.nationalId, "", activity.billValue, activity.totalAmount, activity.billDueDate, "", "", "").enqueue(new PayExpensesCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
