/*
 * Handles the reply to the bill enquiry made from EvriZaTotal. Every path first dismisses the
 * progress dialog held by unusedHelper. Failures and non-success replies re-enable detailsButton
 * so the enquiry can be sent again. The one exception is the session-key error, which logs the
 * user out instead. On "Success" the reply values are copied onto the activity, and a details
 * dialog is built from them. That dialog's buttons hand control to ConfirmClickListener, which
 * reads those same fields to pay, or to CancelClickListener.
 */
package app.evriza.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeResponseCallback implements Callback<ModelEnquiry> {
    /**
     * Shared screen whose fields this callback reads and overwrites: the progress helper,
     * detailsButton, the session manager and the values later used for payment.
     */
    private final EvriZaTotal activity;

    public ChargeResponseCallback(EvriZaTotal activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // The progress dialog is closed before any branch so the screen is not left blocked
        // whatever the outcome.
        activity.unusedHelper.dialog.dismiss();
        activity.detailsButton.setClickable(true);
        // A timeout and the ServerError exception type get their own messages; any other throwable falls
        // back to a generic retry message.
        if ((t instanceof SocketTimeoutException)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if ((t instanceof ServerError)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        activity.unusedHelper.dialog.dismiss();
        // An HTTP error status and an empty body both end here with the same generic retry
        // message.
        if (!response.isSuccessful() || response.body() == null) {
            activity.detailsButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        ModelEnquiry resEnquiry = response.body();
        String myResponse = resEnquiry.response;
        String myMessage = resEnquiry.message;
        // Only the exact string "Success" goes on to the details dialog; "Error" and any other
        // value show the server's own message.
        if (!myResponse.equals("Success")) {
            if (myResponse.equals("Error")) {
                // The message must match this exact string, trailing space included. On a match
                // the stored session is cleared and Login opens on a new, cleared task, and
                // detailsButton stays disabled because the screen is replaced.
                if ("Invalied SecretKey ".equals(myMessage)) {
                    activity.sm.clearSession();
                    Intent intentLogin = new Intent(activity, Login.class);
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intentLogin);
                } else {
                    activity.detailsButton.setClickable(true);
                    Toast.makeText(activity, myMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.detailsButton.setClickable(true);
                Toast.makeText(activity, myMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // These values are kept on the activity because ConfirmClickListener sends serviceCode,
        // totalCost and pendingCode to payInvoice, and PrintClickListener prints totalCost on the
        // receipt.
        activity.serviceCode = resEnquiry.amountInServiceProvider;
        activity.reference = resEnquiry.serviceCost;
        activity.pendingCode = resEnquiry.commission;
        activity.totalCost = resEnquiry.endUserPay;
        // balancePayable decides below whether the confirm button and its prompt are shown at all.
        activity.isConfirmed = resEnquiry.balancePayable;
        // Show dialog of Details Bill
        activity.dialog = new Dialog(activity);
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, so this call must stay ahead of
        // the next line.
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.setContentView(R.layout.diaolg_evriza);
        TextView billView = activity.dialog.findViewById(R.id.passport_bill);
        TextView commissionView = activity.dialog.findViewById(R.id.passport_commision);
        TextView serviceCostView = activity.dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCostView = activity.dialog.findViewById(R.id.passport_totalCost);
        TextView phoneView = activity.dialog.findViewById(R.id.phone_number_air);
        TextView spaceText = activity.dialog.findViewById(R.id.textSpace);
        TextView sureText = activity.dialog.findViewById(R.id.textSure);
        // The phone row is made visible so the number entered on the screen is shown alongside the
        // bill.
        activity.dialog.findViewById(R.id.lin_phone).setVisibility(View.VISIBLE);
        // Stored on the activity so ConfirmClickListener and PrintResultCallback can disable and
        // re-enable this button.
        activity.secondaryButton = activity.dialog.findViewById(R.id.yes);
        Button noButton = activity.dialog.findViewById(R.id.no);
        // The bill row shows chargeValue, while the commission and service-cost rows show
        // pendingCode and reference as assigned above.
        billView.setText(activity.chargeValue);
        totalCostView.setText(activity.totalCost);
        commissionView.setText(activity.pendingCode);
        serviceCostView.setText(activity.reference);
        phoneView.setVisibility(View.VISIBLE);
        phoneView.setText(activity.phoneNumber);
        activity.dialog.show();
        if (!activity.isConfirmed) {
            // Not enough balance: hide the confirmation and keep only the dismiss button
            spaceText.setVisibility(View.GONE);
            sureText.setVisibility(View.GONE);
            activity.secondaryButton.setVisibility(View.GONE);
            noButton.setText(activity.getResources().getString(R.string.notenough_credit));
        }
        // Both listeners are attached even when the confirm button is hidden; a GONE view cannot
        // be clicked, so only the no button acts then.
        activity.secondaryButton.setOnClickListener(new ConfirmClickListener(activity));
        noButton.setOnClickListener(new CancelClickListener(activity));
    }
}
