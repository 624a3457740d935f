/*
 * Starts the payment from PayExpenses after a connectivity check. It locks the pay button and
 * stores a new loading dialog in errorHandler, which the response callbacks dismiss. It then picks
 * the endpoint and callback by service ID: "217" uses payTuitionMinistry with
 * PayExpensesResponseCallback, and "258" uses payTuitionFees with
 * PayExpensesAlternateResponseCallback.
 */
package app.payment.tuition;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class PayExpensesSubmitClickListener implements View.OnClickListener{
    public final PayExpenses activity;

    public PayExpensesSubmitClickListener(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            // The button is locked before the request is enqueued, so a second tap cannot start a
            // parallel payment while the reply is pending.
            activity.payButton.setClickable(false);
            activity.errorHandler = new LoadingDialog(activity);
            activity.errorHandler.show(false);

            // InquiryResponseCallback sends only "217" and "258" to PayExpenses, and only these
            // two IDs get a request here. For any other ID, nothing is enqueued.
            if (activity.serviceId.equals("217")) { // التعليم
                ApiClientProvider.getInstance().getApi().payTuitionMinistry(activity.nationalId, activity.secretKey, activity.serviceId, activity.centerId).enqueue(new PayExpensesResponseCallback(activity));
            } else if (activity.serviceId.equals("258")) { // الامتحانات
                ApiClientProvider.getInstance().getApi().payTuitionFees(activity.nationalId, activity.secretKey, activity.serviceId, activity.centerId).enqueue(new PayExpensesAlternateResponseCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
