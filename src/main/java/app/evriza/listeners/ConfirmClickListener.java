/*
 * Confirms the bill shown in the details dialog. When the device is online, it disables the
 * confirm button to block a second submission. It then shows progress, closes the dialog and sends
 * payInvoice with the session, merchant, service, phone and the amounts stored by
 * ChargeResponseCallback. The reply goes to PrintResultCallback.
 */
package app.evriza.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ConfirmClickListener implements View.OnClickListener {
    private final EvriZaTotal activity;

    public ConfirmClickListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            activity.secondaryButton.setClickable(false);
            activity.unusedHelper.show(false);
            activity.dialog.dismiss();
            ApiClientProvider
                    .getInstance()
                    .createApi()
                    .payInvoice(activity.sessionToken, activity.merchantId, activity.serviceId, activity.phoneNumber,
                            "", activity.serviceCode, activity.totalCost, activity.pendingCode , "", "", "")
                    .enqueue(new PrintResultCallback(activity));
        } else {
            // Offline, nothing is sent and the details dialog stays open with its button still
            // enabled.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
