/*
 * Reads the MachineCharge form, requires all four fields, and queues a getServiceCost request
 * whose reply goes to MachineChargeResponseCallback.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.cashpay.R;

public class MachineChargeSubmitListener implements View.OnClickListener {

    public final MachineCharge charge;

    public MachineChargeSubmitListener(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.getInstance(charge.getApplicationContext()).isOnline()) {
            // The values are copied onto charge before validation; serialNumber comes from
            // typeField and referenceNumber from notesField.
            charge.amountValue = charge.valueField.getText().toString();
            charge.machineNumber = charge.numberField.getText().toString();
            charge.serialNumber = charge.typeField.getText().toString();
            charge.referenceNumber = charge.notesField.getText().toString();

            // All four must be non-empty, though only amountValue goes into the cost request; the
            // other three stay on charge.
            if (charge.machineNumber.isEmpty() || charge.serialNumber.isEmpty() || charge.amountValue.isEmpty() || charge.referenceNumber.isEmpty()) {
                Toast.makeText(charge, charge.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            } else {
                // Locking enquiryButton prevents a second cost request while this one is pending,
                // and a fresh stateHelper dialog is created for each request.
                charge.enquiryButton.setClickable(false);
                charge.stateHelper = new LoadingDialog(charge);
                charge.stateHelper.setLoading(true);

                ApiClientProvider.getInstance().getApi().getServiceCost(charge.secretKey, charge.agentCode, charge.providerCode,
                        charge.amountValue).enqueue(new MachineChargeResponseCallback(charge));
            }

        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
