/*
 * Handles the reply to an invoice enquiry for a generic financial transaction. On "Success" it
 * copies the quoted values onto FinancialTransactionOther, builds a confirmation dialog that shows
 * them, and wires its buttons: cancel dismisses the dialog, confirm pays through
 * OtherConfirmClickListener, and any dismissal re-enables enquiryButton2. An invalid-secret-key
 * error clears the user preferences and opens Login. Other errors and failures unlock
 * enquiryButton2 and show a message.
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

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherTransactionCallback implements Callback<ModelEnquiry> {

    public final FinancialTransactionOther activity;

    public OtherTransactionCallback(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // The loader and enquiryButton2 are released first, then the message is chosen by
        // exception type.
        activity.loadingDialog.dialog.dismiss();
        activity.enquiryButton2.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        activity.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            final ModelEnquiry modelEnquiry = response.body();
            final String type = modelEnquiry.response;
            final String message = modelEnquiry.message;
            if (type.equals("Success")) {
                // OtherConfirmClickListener reads these fields when the user confirms, so they
                // must be set before the confirm button can be pressed.
                activity.receiptLabel = modelEnquiry.amountInServiceProvider;
                activity.accountNumber = modelEnquiry.serviceCost;
                activity.billAmount = modelEnquiry.commission;
                activity.totalCost = modelEnquiry.endUserPay;
                // balancePayable decides below whether the confirm button appears at all.
                activity.isEnquired = modelEnquiry.balancePayable;
                activity.feeValue = modelEnquiry.customerName;

                // A new Dialog is built for each successful enquiry and stored on the activity, so
                // DismissDialogClickListener can close it.
                activity.dialog = new Dialog(activity);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.dialog.setContentView(R.layout.dialog_financial_transaction);
                // activity.enquiryButton now points to the dialog's yes button, which is the view
                // OtherConfirmClickListener locks.
                activity.enquiryButton = activity.dialog.findViewById(R.id.yes_fin);
                Button cancelButton = activity.dialog.findViewById(R.id.no_fin);
                TextView amountText = activity.dialog.findViewById(R.id.fin_amount);
                TextView feeText = activity.dialog.findViewById(R.id.fin_commision);
                TextView billText = activity.dialog.findViewById(R.id.fin_service);
                TextView totalText = activity.dialog.findViewById(R.id.total_fin);
                TextView customerText = activity.dialog.findViewById(R.id.customerName);

                // Each text view shows a field filled just above; for example, feeText shows
                // billAmount, which holds the model's commission.
                feeText.setText(activity.billAmount);
                billText.setText(activity.accountNumber);
                totalText.setText(activity.totalCost);
                amountText.setText(activity.receiptLabel);
                customerText.setText(activity.feeValue);

                customerText.setVisibility(View.VISIBLE);
                activity.dialog.show();

                if (activity.isEnquired) {
                    activity.enquiryButton.setVisibility(View.VISIBLE);
                } else {
                    // With too little balance, the confirm button is hidden and cancel is
                    // relabelled with the not-enough-credit text, so dismissing is the only action
                    // left.
                    activity.enquiryButton.setVisibility(View.GONE);
                    cancelButton.setText(activity.getResources().getString(R.string.notenough_credit));
                }

                cancelButton.setOnClickListener(new DismissDialogClickListener(activity));
                // Re-enabling enquiryButton2 on dismiss covers every way the dialog can close,
                // including the cancel button.
                activity.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        activity.enquiryButton2.setClickable(true);
                    }
                });
                activity.enquiryButton.setOnClickListener(new OtherConfirmClickListener(activity));
            } else if (type.equals("Error") && "Invalied SecretKey ".equals(message)) {
                activity.userPrefs.clear();
                Intent intent = new Intent(activity, Login.class);
                activity.startActivity(intent);
            } else {
                // OtherTransactionClickListener locked enquiryButton2, and each non-success branch
                // unlocks it so another enquiry can be made.
                activity.enquiryButton2.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.enquiryButton2.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
