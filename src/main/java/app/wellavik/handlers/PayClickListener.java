/*
 * Click handler that, when online, sends the pay-invoice request with the bill values that the
 * enquiry or cost callbacks stored, and hands the reply to BillPayCallback; several arguments go
 * out as empty strings.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class PayClickListener implements View.OnClickListener {

    private final WellaVikOrange activity;

    public PayClickListener(WellaVikOrange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.from(activity.getApplicationContext()).isOnline()) {
            // Confirm is locked before enqueueing so repeated taps cannot send the payment twice.
            // BillPayCallback re-enables it after a failure, an HTTP error or an unrecognised
            // reply. waitDialog must already exist, and SubmitClickListener creates it.
            activity.confirm.setClickable(false);
            activity.waitDialog.setVisible(Boolean.FALSE);
            activity.apiService.payInvoice(activity.sAccess, activity.LogUserId, activity.serviceId, activity.sMobileNumber, "", activity.sBillValue, activity.sTotalPayAmount, activity.billDate, "", "", "").enqueue(new BillPayCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
