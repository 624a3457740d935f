/*
 * Handles the cost inquiry reply for a machine charge. A status of "tookeen not found" clears the
 * session and opens Login, and any other readable status asks the user to retry. When reading the
 * status throws, the body's cost and returns are read and the total is computed. A confirmation
 * dialog is then built whose buttons hand off to MachineChargeConfirmListener and
 * MachineChargeDismissListener.
 */
package app.payment.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ViewUtils;
import com.android.volley.ServerError;

import app.model.credit.CostSummary;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineChargeResponseCallback implements Callback<CostSummary> {
    public final MachineCharge charge;

    public MachineChargeResponseCallback(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<CostSummary> call, Throwable throwable) {
        // A failed call re-enables the inquiry button so the inquiry can be sent again.
        charge.stateHelper.dialog.dismiss();
        charge.enquiryButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CostSummary> call, Response<CostSummary> response) {

        charge.stateHelper.dialog.dismiss();
        // An unsuccessful HTTP reply or an empty body goes straight to askToRetry without reading
        // any field.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The status must match exactly. Every other status, other errors included, ends
                // in askToRetry.
                if (response.body().status.equals("tookeen not found")) {
                    charge.sessionInfo.clear();
                    Intent intent = new Intent(charge, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    charge.startActivity(intent);
                } else {
                    askToRetry();
                }
            } catch (Exception e) {
                // Reached when the status check throws, e.g. when the body carries no status
                charge.baseAmount = response.body().cost;
                // cost becomes baseAmount and returns becomes commission; both are shown in the
                // dialog below.
                charge.commission = response.body().returns;
                // A non-numeric amountValue re-enables the inquiry and asks the user to try again.
                double d;
                try {
                    d = Double.parseDouble(charge.amountValue);
                } catch (NumberFormatException nfe) {
                    askToRetry();
                    return;
                }
                // Only the cost is added to the entered amount; commission is displayed but not
                // added. For example, cost 5.0 with amount "100" gives a total of 105.0.
                charge.totalCost = charge.baseAmount + d;

                // A new dialog replaces any earlier one, so actionButton is re-bound to the new
                // dialog's yes button.
                charge.dialog = new Dialog(charge);
                // requestWindowFeature has to run before setContentView, or Android throws.
                charge.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewUtils.setWindowBackground(0, charge.dialog.getWindow());
                charge.dialog.setContentView(R.layout.dialog_financial_transaction);


                charge.actionButton = charge.dialog.findViewById(R.id.yes_fin);
                final Button noButton = charge.dialog.findViewById(R.id.no_fin);
                TextView amount = charge.dialog.findViewById(R.id.fin_amount);
                TextView commision = charge.dialog.findViewById(R.id.fin_commision);
                TextView serviceFees = charge.dialog.findViewById(R.id.fin_service);
                TextView total = charge.dialog.findViewById(R.id.total_fin);

                // Numbers are shown through string concatenation, so 5.0 displays as "5.0".
                commision.setText(charge.commission + "");
                serviceFees.setText(charge.baseAmount + "");
                total.setText(charge.totalCost + "");
                amount.setText(charge.amountValue);
                charge.stateHelper.dialog.dismiss();
                charge.dialog.show();
                charge.actionButton.setOnClickListener(new MachineChargeConfirmListener(charge));
                noButton.setOnClickListener(new MachineChargeDismissListener(charge));
                // However the dialog closes, whether by confirm, by cancel or by a cancel after
                // payment, the inquiry button is re-enabled.
                charge.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        charge.enquiryButton.setClickable(true);
                    }
                });

            }

        } else {
            askToRetry();
        }

    }

    /** Unlocks the inquiry button and asks the user to try again. */
    private void askToRetry() {
        charge.enquiryButton.setClickable(true);
        Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
}
