/*
 * Sends the machine charge payment once the user confirms the cost dialog and hands the reply to
 * MachineChargePaymentCallback. Without a connection it only shows a message.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.cashpay.R;

public class MachineChargeConfirmListener implements View.OnClickListener {
    public final MachineCharge charge;

    public MachineChargeConfirmListener(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(charge.getApplicationContext()).isConnected()) {
            // Disabling the action button prevents a duplicate payment. The callback re-enables it
            // whenever the payment does not complete.
            charge.actionButton.setClickable(false);
            charge.dialogHelper = new LoadingDialog(charge);
            charge.dialogHelper.show(false);

            // Commission and total are turned into text by concatenation, so a total of 105.0 is
            // sent as "105.0".
            ApiClientProvider.getInstance().getApi().payMachineManager(charge.secretKey, charge.agentCode,
                    charge.machineNumber, charge.amountValue, "" + charge.commission, charge.serialNumber,
                    "" + charge.totalCost, charge.referenceNumber, charge.providerCode)
                    .enqueue(new MachineChargePaymentCallback(charge));
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_LONG).show();
        }

    }
}
