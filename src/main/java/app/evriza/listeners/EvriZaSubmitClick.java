/*
 * Submit button of the EvriZa charge form. When online, it checks the fields in order: both
 * filled, phone exactly 11 characters, amount an integer from 5 to 200. Valid input is copied into
 * chargeAmount, chargePhone and chargeKey. If the phone prefix does not fit the selected
 * chargeType, an attention dialog lets the user continue through ConfirmChargeClick or go back
 * through EvriZaCategoryOpener. Otherwise the charge is submitted right away with a new
 * non-cancelable LoadingDialog.
 */
package app.evriza.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ViewUtils;

public class EvriZaSubmitClick implements View.OnClickListener {

    public final EvriZa charge;

    public EvriZaSubmitClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(charge.getApplicationContext()).isConnected()) {

            if (charge.phoneField.getText().toString().equals("") ||
                    charge.valueField.getText().toString().equals("")) {
                Toast.makeText(charge, ViewUtils
                        .startText("")
                        .append(charge.getResources().getString(R.string.fill_all_f)).toString(), Toast.LENGTH_SHORT).show();

            } else if (charge.phoneField.getText().toString().length() != 11) {
                Toast.makeText(charge, charge.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
            } else if (parseAmount(charge.valueField.getText().toString()) < 5 || parseAmount(charge.valueField.getText().toString()) > 200) {
                Toast.makeText(charge, charge.getResources().getString(R.string.check_valueCharge), Toast.LENGTH_LONG).show();

            } else {
                charge.chargeAmount = charge.valueField.getText().toString();
                charge.chargePhone = charge.phoneField.getText().toString();
                // chargeKey is set from chargeType before the prefix check, so both the dialog
                // path and the direct path submit with it already set.
                charge.chargeKey = charge.chargeType;
                // chargeKey values 1 to 4 each require one fixed three-digit prefix. Any other
                // chargeKey skips the check and submits directly.
                if ((charge.chargeKey == 1 && !charge.chargePhone.startsWith("010")) || (charge.chargeKey == 2 && !charge.chargePhone.startsWith("012")) ||
                        (charge.chargeKey == 3 && !charge.chargePhone.startsWith("011")) || (charge.chargeKey == 4 && !charge.chargePhone.startsWith("015"))) {
                    final Dialog dialog_Attention = new Dialog(charge);
                    dialog_Attention.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_Attention.getWindow().setBackgroundDrawable(new ColorDrawable(
                            android.graphics.Color.TRANSPARENT));
                    dialog_Attention.setContentView(R.layout.dialog_attention);
                    dialog_Attention.show();
                    Button yesContinue = dialog_Attention.findViewById(R.id.yesContinue);
                    Button noContinue = dialog_Attention.findViewById(R.id.noContinue);
                    // Continue reuses ConfirmChargeClick, which submits the same way as the else
                    // branch below. Decline leaves for EvriZaCategory.
                    yesContinue.setOnClickListener(new ConfirmChargeClick(charge, dialog_Attention));
                    noContinue.setOnClickListener(new EvriZaCategoryOpener(charge));
                } else {

                    // EvriZaInfoCallback re-enables showDetailsButton on its failure and error
                    // paths.
                    charge.showDetailsButton.setClickable(false);
                    // A new loading dialog is created before submitting, as on the confirm path.
                    charge.progressDialog = new LoadingDialog(charge);
                    charge.progressDialog.setCancelable(Boolean.FALSE);
                    EvriZa.submitCharge(charge, charge.chargeAmount);
                }
            }

        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Returns -1 for text that is not a valid int, so the range check rejects it.
    private static int parseAmount(String text) {
        try {
            // parseInt accepts a leading sign, so text like -3 parses and is then rejected by the
            // lower bound.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
