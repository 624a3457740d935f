/*
 * Confirm button of the enquiry dialog. When the device is online, it disables the button, closes
 * the dialog and sends payInvoice with the values EvriZaInfoCallback stored, passing the reply to
 * EvriZaResultCallback. When offline it only shows a toast.
 */
package app.evriza.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class EvriZaRequestClick implements View.OnClickListener {

    public final EvriZa charge;

    public EvriZaRequestClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.getInstance(charge.getApplicationContext()).isConnected()) {
            // The button stays disabled until EvriZaResultCallback re-enables it on an error
            // status or an unsuccessful reply.
            charge.confirmButton.setClickable(false);
            charge.progressDialog.setCancelable(Boolean.FALSE);
            charge.loadingDialog.dismiss();
            // Empty strings are sent for the parameters this flow does not fill.
            ApiClientProvider.getInstance().getApi().payInvoice(
                    charge.agentId, charge.secretKey, charge.serviceCode, charge.chargePhone,
                    "", charge.chargeAmount, charge.totalCost, charge.commission,
                    "", "", ""
                    ).enqueue(new EvriZaResultCallback(charge));

        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
