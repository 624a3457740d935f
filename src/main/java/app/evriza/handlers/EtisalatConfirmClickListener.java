package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

/**
 * Confirms the Etisalat charge. It sends the payment using the values that the enquiry callback
 * stored on the activity.
 */
public class EtisalatConfirmClickListener implements View.OnClickListener {
    public final ChargeEtisalatMard activity;
    public EtisalatConfirmClickListener(ChargeEtisalatMard context) {
        this.activity = context;
    }
    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(this.activity.getApplicationContext()).isConnected()) {
            // The button is disabled before sending so that a second tap cannot submit the payment
            // twice. The payment callback turns the enquiry back on for any outcome other than
            // success.
            this.activity.extraButton.setClickable(false);
            this.activity.progressHelper.show(false);
            this.activity.dialog.dismiss();
            // The empty strings fill positional API parameters that this service does not use. The
            // argument order must match the payCharge signature.
            this.activity.service.payInvoice(this.activity.sessionToken, this.activity.merchantId, this.activity.defaultServiceId, this.activity.phoneNumber, "", this.activity.chargeValue, this.activity.totalCost, this.activity.serviceNumber,
                            "", "", this.activity.offerCode).enqueue(new EtisalatPaymentCallback(this.activity));
            
        } else {
            // With no connection nothing is sent, and the button stays clickable.
            Toast.makeText(this.activity,
                    this.activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        return;
    }

}
