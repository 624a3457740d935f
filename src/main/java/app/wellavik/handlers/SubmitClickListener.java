/*
 * Click handler that starts a bill enquiry when the device is online and both the phone and value
 * fields are filled. It locks the enquiry button, shows a fresh loading dialog, copies the inputs
 * into the activity and enqueues getInvoiceWithShipping with BillStatusCallback. Empty fields or
 * no network only show a toast.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ViewUtils;

public class SubmitClickListener implements View.OnClickListener {

    private final WellaVikOrange activity;

    public SubmitClickListener(WellaVikOrange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.from(activity.getApplicationContext()).isOnline()) {
            if (!ViewUtils.isEmpty(activity.PhoneNumber) && !ViewUtils.isEmpty(activity.value)) {
                activity.enquiry.setClickable(false);
                // Each submit replaces waitDialog with a new LoadingDialog. BillStatusCallback and
                // later BillPayCallback dismiss this same instance, so it must be assigned before
                // the request is enqueued.
                activity.waitDialog = new LoadingDialog(activity);
                activity.waitDialog.setVisible(Boolean.TRUE);
                // sMobileNumber is kept for the payment request and the receipt, and pendingValue
                // is sent as the enquiry amount.
                activity.sMobileNumber = activity.PhoneNumber.getText().toString();
                activity.pendingValue = activity.value.getText().toString();
                activity.apiService.getInvoiceWithShipping("v2", activity.pendingValue, activity.sAccess, activity.LogUserId, activity.serviceId, activity.sMobileNumber, "").enqueue(new BillStatusCallback(activity));
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
