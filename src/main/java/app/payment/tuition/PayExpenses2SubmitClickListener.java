package app.payment.tuition;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.cashpay.R;

import app.api.ApiClient;
import app.utils.LoadingDialog;
import app.utils.NetworkUtils;

/**
 * Sends payment for all services other than "217"/"258", with fixed empty strings in the unused
 * argument positions.
 */
public class PayExpenses2SubmitClickListener implements View.OnClickListener {

    public final PayExpenses2 activity;

    public PayExpenses2SubmitClickListener(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            // Disabled before the request to block duplicate payments until the callback responds.
            activity.payButton.setClickable(false);
            activity.errorDialog = new LoadingDialog(activity);
            activity.errorDialog.show(false);
            // The argument order must match the API signature; the empty strings fill positional
            // parameters.
            ApiClient.getInstance().getApi().payExpenses(activity.secretKey, activity.nationalId, activity.serviceId, activity.amount, "", activity.customerName, activity.customerPhone, activity.billReference, "", "", "").enqueue(new PayExpenses2ResponseCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
