/*
 * Sends the payment from the pay screen when the device is online. It disables the pay button and
 * creates a non-cancelable loader before enqueuing, because both response handlers dismiss that
 * loader and re-enable the button. Service "419" goes through payInvoice with
 * MasrAlhayaPayResponseCallback. Every other service goes through payInsurance with
 * PayResponseCallback.
 */
package app.insurance;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class PaySubmitClickListener implements View.OnClickListener {
    public final PayInsurances activity;

    public PaySubmitClickListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            // Disabling the button before the request blocks a double tap from sending two
            // payments while the first is in flight.
            activity.payButton.setClickable(false);
            activity.loaderHelper = new LoadingDialog(activity);
            activity.loaderHelper.setCancelable(Boolean.FALSE);
            // Send payment request to API
            if (activity.serviceId.equals("419")) {
                // The argument order differs from pay() below: agentId comes first here,
                // but last in pay().
                ApiClientProvider.getInstance().getApi().payInvoice(activity.agentId, activity.secretKey, activity.serviceId, activity.insuranceNumber, "", activity.amount, activity.totalCost, activity.billDetail, "", "", "")
                        .enqueue(new MasrAlhayaPayResponseCallback(activity));
            } else {
                // Every other id, for example "536", sends only the number, secret key, service id
                // and agent id.
                ApiClientProvider.getInstance().getApi().payInsurance(activity.insuranceNumber, activity.secretKey, activity.serviceId, activity.agentId)
                        .enqueue(new PayResponseCallback(activity));
            }
        } else {
            // Offline, the button stays clickable and no loader is created.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
