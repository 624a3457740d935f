/*
 * Handles the server's fee inquiry for a financial transaction and turns a status-less reply into
 * a confirmation dialog on the shared FinancialTransaction activity. Results are written straight
 * into that activity's fields (feeValue, taxValue, totalCost, dialog, enquiryButton).
 * FinancialTransactionPayListener later reads those fields to send the payment, so this callback
 * must finish before the yes button exists. A session-expired status logs the user out. Failures,
 * unsuccessful replies and any other status unlock the pay button and ask for a retry. Apart from
 * those cases, the pay button is re-enabled only when the confirmation dialog is dismissed.
 */
package app.payment.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.model.credit.CostSummary;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialTransactionInquiryCallback implements Callback<CostSummary> {
    public final FinancialTransaction transactionActivity;

    public FinancialTransactionInquiryCallback(FinancialTransaction transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    /**
     * The request never completed, so the progress dialog is closed and the pay button unlocked
     * before a message chosen by the failure type is shown.
     */
    @Override
    public void onFailure(Call<CostSummary> call, Throwable t) {
        transactionActivity.progressDialog.dialog.dismiss();
        transactionActivity.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(transactionActivity,
                    transactionActivity.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(transactionActivity,
                    transactionActivity.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(transactionActivity,transactionActivity.getResources()
                    .getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CostSummary> call, Response<CostSummary> response) {
        transactionActivity.progressDialog.dialog.dismiss();
        // A null body is treated as a failed reply even with a 2xx code.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // a body without a status throws here and opens the confirmation dialog below
                String err = response.body().status;
                // This checks for this exact status text. Any other non-null status unlocks the
                // pay button and shows a retry message.
                if (err.equals("tookeen not found")) {
                    // The session is cleared first. The pay button is not unlocked here because
                    // the task is being replaced by the Login screen.
                    transactionActivity.userPrefs.logout();
                    Intent in = new Intent(transactionActivity, Login.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    transactionActivity.startActivity(in);
                } else {
                    askToRetry();
                }

            } catch (Exception ex) {
                // The cost field becomes feeValue and the returns field becomes taxValue. Only
                // feeValue is added into the total, while taxValue is shown and later sent
                // separately by FinancialTransactionPayListener.
                transactionActivity.feeValue = response.body().cost;
                transactionActivity.taxValue = response.body().returns;
                // A non-numeric amount re-enables the pay button and asks the user to try again.
                // Example: a fee of 5.0 and an amount of "100" give a total of 105.0.
                double parsedAmount;
                try {
                    parsedAmount = Double.parseDouble(transactionActivity.amount);
                } catch (NumberFormatException nfe) {
                    askToRetry();
                    return;
                }
                transactionActivity.totalCost = transactionActivity.feeValue + parsedAmount;
                // A fresh Dialog is built on each successful inquiry and stored on the activity,
                // because DismissDialogListener and FinancialTransactionPayCallback close it
                // through that field.
                transactionActivity.dialog = new Dialog(transactionActivity);
                transactionActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                transactionActivity.dialog.setContentView(R.layout.dialog_financial_transaction);
                transactionActivity.enquiryButton = transactionActivity.dialog.findViewById(R.id.yes_fin);
                Button noButton = transactionActivity.dialog.findViewById(R.id.no_fin);
                TextView amountView = transactionActivity.dialog.findViewById(R.id.fin_amount);
                TextView commissionView = transactionActivity.dialog.findViewById(R.id.fin_commision);
                TextView serviceView = transactionActivity.dialog.findViewById(R.id.fin_service);
                TextView totalView = transactionActivity.dialog.findViewById(R.id.total_fin);
                TextView phoneView = transactionActivity.dialog.findViewById(R.id.phone_number_air);
                transactionActivity.dialog.findViewById(R.id.lin_phone).setVisibility(View.VISIBLE);
                phoneView.setText(transactionActivity.phoneNumber);
                // Values are shown with their own toString, so the total appears as Java prints a
                // double, e.g. 105.0 rather than 105.
                commissionView.setText(transactionActivity.taxValue.toString());
                serviceView.setText(transactionActivity.feeValue.toString());
                totalView.setText(transactionActivity.totalCost.toString());
                amountView.setText(transactionActivity.amount);
                transactionActivity.progressDialog.dialog.dismiss();
                transactionActivity.dialog.show();
                // The yes button sends the payment using the fields set above, while the no button
                // only closes the dialog.
                transactionActivity.enquiryButton.setOnClickListener(new FinancialTransactionPayListener(transactionActivity));
                noButton.setOnClickListener(new DismissDialogListener(transactionActivity));
                // Every dismissal of this dialog, whether from the no button or from
                // FinancialTransactionPayCallback, unlocks the pay button again so a new inquiry
                // can start.
                transactionActivity.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        transactionActivity.payButton.setClickable(true);
                    }
                });
            }
        } else {
            // Unsuccessful HTTP codes and empty bodies get the same retry handling as a
            // non-numeric amount.
            askToRetry();
        }
    }

    /** Unlocks the pay button and asks the user to try again. */
    private void askToRetry() {
        transactionActivity.payButton.setClickable(true);
        Toast.makeText(transactionActivity, transactionActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
}
