/*
 * Handles the reply to the fee enquiry that EgyptSubmitListener sends for a FoodBankFragment, and
 * closes the loading dialog first on every outcome. On success it copies the fee figures into the
 * fragment, shows them in a dialog and wires the dialog's send button to ConfirmPayListener. On a
 * rejected secret key it clears the session and restarts at Login. Any other error or failure
 * re-enables the enquiry button and shows a toast.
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

public class EgyptSubmitCallback implements Callback<ModelEnquiry>
{
  public final FoodBankFragment host;

  public EgyptSubmitCallback(FoodBankFragment container) {
    host = container;
  }

  @Override
  public void onFailure(Call<ModelEnquiry> call, Throwable t) {
    host.loadingHelper.dialog.dismiss();
    host.enquiryButton.setClickable(true);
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
    host.loadingHelper.dialog.dismiss();

    // An HTTP error or an empty body gets the same handling as being offline.
    if (!response.isSuccessful() || response.body() == null) {
      host.enquiryButton.setClickable(true);
      Toast.makeText(host.getActivity(), host.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
      return;
    }

    String responseStatus = response.body().response;
    String errorMessage = response.body().message;

    // Assumes the body carries a response field; a null one throws NullPointerException here.
    if (responseStatus.equals("Success")) {
      // Host field names differ from the response names they take; for example, commissionAmount
      // gets serviceCost and totalCost gets commission.
      host.serviceCost = response.body().amountInServiceProvider;
      host.commissionAmount = response.body().serviceCost;
      host.totalCost = response.body().commission;
      host.donationAmount = response.body().endUserPay;
      host.balancePayable = response.body().balancePayable;

      final Dialog dialog = new Dialog(host.getActivity());
      ViewUtils.configureDialog(0,
          dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
      TextView serviceCostView = dialog.findViewById(R.id.passport_bill);
      TextView totalCostView = dialog.findViewById(R.id.passport_commision);
      TextView commissionView = dialog.findViewById(R.id.passport_serviceCost);
      TextView donationAmountView = dialog.findViewById(R.id.passport_totalCost);
      host.sendButton = dialog.findViewById(R.id.passport_send);

      // Traced through the fields, each view shows the response value of its own name:
      // passport_bill shows amountInServiceProvider, passport_commision commission,
      // passport_serviceCost serviceCost, and passport_totalCost endUserPay.
      serviceCostView.setText(host.serviceCost);
      totalCostView.setText(host.totalCost);
      commissionView.setText(host.commissionAmount);
      donationAmountView.setText(host.donationAmount);
      dialog.show();

      // Without balancePayable, the dialog only shows the figures and offers no way to pay.
      if (!host.balancePayable) {
        host.sendButton.setVisibility(View.GONE);
      } else {
        host.sendButton.setVisibility(View.VISIBLE);
      }

      host.sendButton.setOnClickListener(new ConfirmPayListener(host, dialog));
    } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(errorMessage)) {
      host.sessionPrefs.clearSession();
      Intent loginIntent = new Intent(host.getActivity(), Login.class);
      // These flags clear the task's back stack, so Back cannot return to the form after the
      // session is cleared.
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
          Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
      host.startActivity(loginIntent);
    } else {
      // Any other status lets the user retry and shows the server's own message.
      host.enquiryButton.setClickable(true);
      Toast.makeText(host.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
  }
}
