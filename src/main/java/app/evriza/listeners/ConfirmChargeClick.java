/*
 * Continue button of the prefix-warning dialog. It hides that dialog, puts a new non-cancelable
 * LoadingDialog on the activity, and submits the stored charge amount through EvriZa.submitCharge.
 */
package app.evriza.listeners;

import android.app.Dialog;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;

import app.utils.LoadingDialog;

public class ConfirmChargeClick implements View.OnClickListener {

    public final EvriZa charge;
    public final Dialog dialog;

    public ConfirmChargeClick(EvriZa charge, Dialog dialog) {
        this.charge = charge;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hide();
        // This replaces charge.progressDialog, the dialog that the callbacks in this package
        // dismiss when a reply arrives.
        charge.progressDialog = new LoadingDialog(charge);
        charge.progressDialog.setCancelable(Boolean.FALSE);
        EvriZa.submitCharge(charge, charge.chargeAmount);
    }
}
