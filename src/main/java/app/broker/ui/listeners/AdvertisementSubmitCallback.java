/*
 * Handles the bill enquiry sent by AdvertisementSubmitListener. On a "Success" code it copies the
 * returned amounts onto the activity and builds a dialog showing them. It also wires that dialog's
 * send button to AdvertisementConfirmListener, which starts the payment. The activity fields
 * written here (timeText, refText, statusText, agreedFlag, submitButton) are read later by the
 * confirm and payment steps. Failures and non-success codes re-enable payButton so the form can be
 * resubmitted, while an expired-key error clears the session and opens Login.
 */
package app.broker.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.model.enquiry.ModelEnquiry;
import app.common.network.ApiException;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementSubmitCallback implements Callback<ModelEnquiry> {
    public final BrokerAdvertisements advertisements;

    public AdvertisementSubmitCallback(BrokerAdvertisements activity) {
        advertisements = activity;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // This is the loading dialog AdvertisementSubmitListener created just before enqueueing
        // the call.
        advertisements.requestHelper.dialog.dismiss();
        advertisements.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(advertisements, advertisements.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            if (t instanceof ApiException) {
                Toast.makeText(advertisements, advertisements.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(advertisements, advertisements.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

            }
        }

    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {

        advertisements.requestHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response_cod, message;
            response_cod = response.body().response;
            message = response.body().message;
            if (response_cod.equals("Success")) {

                // dateText receives amountInServiceProvider, timeText gets serviceCost, refText
                // gets commission and statusText gets endUserPay; AdvertisementConfirmListener
                // later sends the last three in the payment request.
                advertisements.dateText = response.body().amountInServiceProvider;
                advertisements.timeText = response.body().serviceCost;
                advertisements.refText = response.body().commission;
                advertisements.statusText = response.body().endUserPay;
                // balancePayable decides below whether the send button is shown at all.
                advertisements.agreedFlag = response.body().balancePayable;

                final Dialog dialog = new Dialog(advertisements);
                ViewUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
                TextView bill = dialog.findViewById(R.id.passport_bill);
                TextView refNo = dialog.findViewById(R.id.passport_commision);
                TextView time = dialog.findViewById(R.id.passport_serviceCost);
                TextView status = dialog.findViewById(R.id.passport_totalCost);
                // The send button comes from this dialog and replaces any earlier reference on the
                // activity, so the confirm listener and payment callback toggle this dialog's
                // button.
                advertisements.submitButton = dialog.findViewById(R.id.passport_send);
                bill.setText(advertisements.dateText);
                refNo.setText(advertisements.refText);
                time.setText(advertisements.timeText);
                status.setText(advertisements.statusText);
                dialog.show();
                // When agreedFlag is false the dialog shows the amounts without a way to pay, and
                // payButton is not re-enabled on this path.
                if (!advertisements.agreedFlag)
                    advertisements.submitButton.setVisibility(View.GONE);
                else
                    advertisements.submitButton.setVisibility(View.VISIBLE);
                // A new listener for each enquiry binds this particular dialog, so the dialog is
                // dismissed when payment starts.
                advertisements.submitButton.setOnClickListener(new AdvertisementConfirmListener(advertisements, dialog));

            } else {
                // The session is no longer valid: clear it and go back to login
                if (response_cod.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    // Unlike in AdvertisementPaymentCallback, this Login intent carries no
                    // back-stack flags.
                    advertisements.sessionManager.clearSession();
                    Intent intent = new Intent(advertisements, Login.class);
                    advertisements.startActivity(intent);
                } else {
                    // payButton, not submitButton, is re-enabled because no confirmation dialog
                    // exists at this stage.
                    advertisements.payButton.setClickable(true);
                    Toast.makeText(advertisements, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            advertisements.payButton.setClickable(true);
            Toast.makeText(advertisements, advertisements.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
