/*
 * Click handler for the summary dialog's pay button. When connected, it disables the button, shows
 * the loading dialog again and submits payInvoice with the stored phone number, recharge value,
 * total cost and payment note, handing the reply to WellaVikPaymentCallback.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.R;

public class WellaVikPayNowClickListener implements View.OnClickListener {

    public final WellaVik wellaVik;

    public WellaVikPayNowClickListener(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(wellaVik.getApplicationContext()).isConnected()) {
            wellaVik.extraButton1.setClickable(false);

            // This reuses the errorDialogHelper created for the inquiry, so the inquiry must have
            // run first.
            wellaVik.errorDialogHelper.show(false);

            wellaVik.appConfig.payInvoice(wellaVik.agentId, wellaVik.secretKey,
                            wellaVik.serviceId, wellaVik.phoneNumber, "",
                            wellaVik.rechargeValue, wellaVik.totalCost,
                            wellaVik.paymentNote, "", "", "")
                    .enqueue(new WellaVikPaymentCallback(wellaVik));
        } else {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
