/*
 * Handles the inquiry reply for DonationTotalFragment, the step that must succeed before any
 * payment. On success it copies the quoted amounts into fragment fields and shows them in a
 * dialog. It also points fragment.nameInput at the dialog's send button and wires it to
 * PaySendClickListener, which later sends those same fields. Failure replies enable the inquiry
 * button again and show a toast; an invalid secret key clears the session and goes to login.
 */
package app.donation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class ServiceInfoCallback implements Callback<ModelEnquiry> {
    public final DonationTotalFragment fragment;
    public ServiceInfoCallback(DonationTotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        fragment.loadingDialog.dialog.dismiss();
        fragment.inquiryButton.setClickable(true);
        // Timeouts, ServerError failures and all other errors each get their own message; the back
        // button is enabled again in every case.
        if ((t instanceof SocketTimeoutException)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString((R.string.notConnect)), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString((R.string.err_try)), Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString((R.string.try_again)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        fragment.loadingDialog.dialog.dismiss();
        if (response.isSuccessful()&& response.body()!= null) {
            String response1 = response.body().response;
            String responseMessage = response.body().message;

            if (response1.equals("Success")) {
                //show dialog
                fragment.serviceCostText = response.body().amountInServiceProvider;
                fragment.serviceFee = response.body().serviceCost;
                fragment.totalCostText = response.body().commission;
                fragment.phoneNumber = response.body().endUserPay;
                fragment.balancePayable = response.body().balancePayable;
                Dialog dialog = new Dialog(fragment.getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.diaog_adminstrative_ervices);
                TextView billText = dialog.findViewById(R.id.passport_bill);
                TextView commissionText = dialog.findViewById(R.id.passport_commision);
                TextView serviceCostView = dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostView = dialog.findViewById(R.id.passport_totalCost);
                // From here on, nameInput refers to the send button inside this dialog, the view
                // that PaySendClickListener and PaymentCallback disable and enable.
                fragment.nameInput = dialog.findViewById(R.id.passport_send);
                billText.setText(fragment.serviceCostText);
                commissionText.setText(fragment.totalCostText);
                serviceCostView.setText(fragment.serviceFee);
                totalCostView.setText(fragment.phoneNumber);
                dialog.show();
                // When balancePayable is false the send button is hidden, so no payment can start
                // from this dialog even though its listener is still attached.
                if (!fragment.balancePayable) {
                    fragment.nameInput.setVisibility(View.GONE);
                } else {
                    fragment.nameInput.setVisibility(View.VISIBLE);
                }
                fragment.nameInput.setOnClickListener(new PaySendClickListener(fragment, dialog));
            } else if (response1.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {
                //log out
                fragment.sessionManager.clear();
                // This exact message, trailing space included, is the only reply that clears the
                // session. Login then opens in a fresh task so Back cannot reach this screen.
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);

            } else  {
                // Only the failure paths make the inquiry button clickable again; the success and
                // logout paths leave it as it was.
                fragment.inquiryButton.setClickable(true);
                //   show  message error
                Toast.makeText(fragment.getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body gets the same no-internet message shown when the
            // device is offline.
            fragment.inquiryButton.setClickable(true);
            //    show message intenet
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
