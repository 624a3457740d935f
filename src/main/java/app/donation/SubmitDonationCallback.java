/*
 * Handles the reply to the enquiry sent by SubmitDonationListener for a BeitZakahFragment, and
 * closes the progress dialog first on every outcome. On success it stores the fee figures, shows
 * them in a dialog and wires the dialog's send button to ConfirmSendListener. On a rejected secret
 * key it clears the session and restarts at Login. Otherwise it re-enables payButton and shows a
 * toast.
 */
package app.donation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import app.util.ViewUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class SubmitDonationCallback implements Callback<ModelEnquiry> {
    public final BeitZakahFragment host;

    public SubmitDonationCallback(BeitZakahFragment container) {
        host = container;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        host.progressDialog.dialog.dismiss();
        host.payButton.setClickable(true);

        // The toast text depends on the failure type: a timeout, a ServerError, or anything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        host.progressDialog.dialog.dismiss();
        // An HTTP error or an empty body gets the same handling as being offline.
        if (!response.isSuccessful() || response.body() == null) {
            host.payButton.setClickable(true);
            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        String responseStatus = response.body().response;
        String errorMessage = response.body().message;
        // Assumes the body carries a response field; a null one throws NullPointerException here.
        if (responseStatus.equals("Success")) {
            // These values stay on the fragment, and ConfirmSendListener later sends billAmount,
            // commissionText and totalCostText with the payment.
            host.billAmount = response.body().amountInServiceProvider;
            host.serviceCostText = response.body().serviceCost;
            host.commissionText = response.body().commission;
            host.totalCostText = response.body().endUserPay;
            host.showSendButton = response.body().balancePayable;

            final Dialog dialog = new Dialog(host.getActivity());
            ViewUtils.configureDialog(0, dialog.getWindow(), dialog, 1,
                                              R.layout.diaog_adminstrative_ervices);
            TextView billAmountView = dialog.findViewById(R.id.passport_bill);
            TextView commissionView = dialog.findViewById(R.id.passport_commision);
            TextView serviceCostView = dialog.findViewById(R.id.passport_serviceCost);
            TextView totalCostView = dialog.findViewById(R.id.passport_totalCost);
            // payButton2 is kept on the fragment so ConfirmSendListener can lock it when payment
            // starts.
            host.payButton2 = dialog.findViewById(R.id.passport_send);

            billAmountView.setText(host.billAmount);
            commissionView.setText(host.commissionText);
            serviceCostView.setText(host.serviceCostText);
            totalCostView.setText(host.totalCostText);
            dialog.show();
            // Without balancePayable, the dialog only shows the figures and offers no way to pay.
            if (!host.showSendButton) {
                host.payButton2.setVisibility(View.GONE);
            } else {
                host.payButton2.setVisibility(View.VISIBLE);
            }
            host.payButton2.setOnClickListener(new ConfirmSendListener(host, dialog));
        } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(errorMessage)) {
            host.sessionManager.clearSession();
            Intent loginIntent = new Intent(host.getActivity(), Login.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                         Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(loginIntent);
        } else {
            // Any other status lets the user retry and shows the server's own message.
            host.payButton.setClickable(true);
            Toast.makeText(host.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
