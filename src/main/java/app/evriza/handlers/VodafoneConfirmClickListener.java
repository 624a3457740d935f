/*
 * Sends the Vodafone charge payment when the confirm button is tapped, using the amounts that
 * VodafoneChargeCallback stored on the activity, and passes the reply to
 * ChargeVodafoneResponseCallback.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class VodafoneConfirmClickListener implements View.OnClickListener {
    public final ChargeVodafoneMard activity;
    public VodafoneConfirmClickListener(ChargeVodafoneMard context) {
        this.activity = context;
    }
    @Override
    public void onClick(View v) {
        // Without a connection only a toast appears, and the dialog stays open with its button
        // still enabled.
        if (NetworkUtils.getInstance(this.activity.getApplicationContext()).isConnected()) {
            // Disabling the confirm button before the request goes out blocks a second tap from
            // paying twice.
            this.activity.extraButton.setClickable(false);
            this.activity.progressHelper.show(false);
            this.activity.dialog.dismiss();
            // chargeValue, totalCost and serviceNumber come from the last successful enquiry, and
            // three other arguments are sent as empty strings.
            this.activity.apiService.payInvoice(this.activity.agentId, this.activity.operatorName, this.activity.operatorCode,
                    this.activity.phoneNumber, "", this.activity.chargeValue, this.activity.totalCost, this.activity.serviceNumber, "", "",
                    this.activity.offerCode).enqueue(new ChargeVodafoneResponseCallback(this.activity));
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
