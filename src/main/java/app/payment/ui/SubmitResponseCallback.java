/*
 * Handles the invoice enquiry answer for BirthCertificateFragment. On a successful reply it stores
 * the bill amounts in the fragment and shows them in a dialog, whose send button hands over to
 * ConfirmPaymentClickListener and is offered only when the balance is payable. An invalid-key
 * error clears preferences and sends the user to Login. Any other error, or a failed call,
 * re-enables payButton and shows a toast.
 */
package app.payment.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.model.enquiry.ModelEnquiry;
import app.common.network.ApiException;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitResponseCallback implements Callback<ModelEnquiry> {
   public final BirthCertificateFragment fragment;

   public SubmitResponseCallback(BirthCertificateFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
      // Dismissing first closes the loading dialog on every response outcome; onFailure does the
      // same.
      fragment.loadingDialog.dialog.dismiss();
      if (response.isSuccessful() && response.body() != null) {
         String status;
         String message;
         status = response.body().response;
         message = response.body().message;
         // status must be exactly "Success"; any other value, including a differently cased one,
         // falls through to the error branches.
         if (status.equals("Success")) {
            fragment.amountInServiceProvider = response.body().amountInServiceProvider;
            fragment.fee_service = response.body().serviceCost;
            fragment.commission = response.body().commission;
            fragment.endUserPay = response.body().endUserPay;
            fragment.balancePayable = response.body().balancePayable;
            // show the bill; sending is only offered when the balance is payable
            Dialog dialog = new Dialog(fragment.getContext());
            ViewUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
            TextView billText = dialog.findViewById(R.id.passport_bill);
            TextView commissionText = dialog.findViewById(R.id.passport_commision);
            TextView serviceCostText = dialog.findViewById(R.id.passport_serviceCost);
            TextView totalCostText = dialog.findViewById(R.id.passport_totalCost);
            fragment.sendButton = dialog.findViewById(R.id.passport_send);
            billText.setText(fragment.amountInServiceProvider);
            commissionText.setText(fragment.commission);
            serviceCostText.setText(fragment.fee_service);
            totalCostText.setText(fragment.endUserPay);
            dialog.show();
            // Visibility is set after show(); a bill that is not payable still shows its amounts,
            // only without the send button.
            if (!fragment.balancePayable) {
               fragment.sendButton.setVisibility(View.GONE);
            } else {
               fragment.sendButton.setVisibility(View.VISIBLE);
            }
            fragment.sendButton.setOnClickListener(new ConfirmPaymentClickListener(fragment, dialog));
         } else if (status.equals("Error") && "Invalied SecretKey ".equals(message))  {
            // session no longer valid: log out and return to login
            fragment.preferences.clear();
            Intent intent = new Intent(fragment.getContext(), Login.class);
            // Together these flags start Login in a fresh task and clear the existing one, so
            // pressing back does not return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
         } else {
            fragment.payButton.setClickable(true);
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
         }
      } else {
         // A non-2xx reply, or a reply with no body, is reported as a connection problem.
         fragment.payButton.setClickable(true);
         // Error to connect with internet
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void onFailure(Call<ModelEnquiry> call, Throwable t) {
      fragment.loadingDialog.dialog.dismiss();
      fragment.payButton.setClickable(true);
      // The toast depends on the failure type: a timeout, an ApiException and any other failure
      // each get their own message.
      if (t instanceof SocketTimeoutException)
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
      else if (t instanceof ApiException)
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
      else
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
   }
}
