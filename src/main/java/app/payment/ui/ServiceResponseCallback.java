/*
 * Handles the passport enquiry reply for PassportFragment. Failures and unusable replies dismiss
 * the progress dialog, re-enable doneButton and show a toast. A "Success" reply stores the quote
 * on the fragment and shows a confirmation dialog whose send button, wired to
 * ServiceSendClickListener, starts the payment. An invalid-key error clears settings and restarts
 * at Login. progressDialog must be set before the request, since both methods dismiss it first.
 */
package app.payment.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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

public class ServiceResponseCallback implements Callback<ModelEnquiry> {

    public final PassportFragment owner;

    public ServiceResponseCallback(final PassportFragment bill) {
        owner = bill;
    }


    /**
     * doneButton is re-enabled so the user can retry; a timeout gets notConnect and any throwable
     * matched by neither check gets try_again.
     */
    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {

        owner.progressDialog.dialog.dismiss();
        owner.doneButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        owner.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // response holds the status word that picks the branch; message holds the text shown
            // on errors.
            String message = response.body().response;
            String error = response.body().message;

            if (message.equals("Success")) {
                // Of these values, passportCode (commission) and serviceCost (endUserPay) are
                // later sent by ServiceSendClickListener in the payment request.
                owner.documentDate = response.body().amountInServiceProvider;
                owner.documentNumber = response.body().serviceCost;
                owner.passportCode = response.body().commission;
                owner.serviceCost = response.body().endUserPay;
                owner.isPrinted = response.body().balancePayable;

                Dialog d = new Dialog(owner.getActivity());
                // The text views show, in order, amountInServiceProvider, commission, serviceCost
                // and endUserPay from the body.
                app.util.ViewUtils.configureDialog(0, d.getWindow(), d, 1, R.layout.diaog_adminstrative_ervices);
                TextView passportNumD = d.findViewById(R.id.passport_bill);
                TextView passportCodeD = d.findViewById(R.id.passport_commision);
                TextView serviceCostD = d.findViewById(R.id.passport_serviceCost);
                TextView totalCostD = d.findViewById(R.id.passport_totalCost);
                // printButton now refers to this dialog's send button, which the send listener
                // disables on tap.
                owner.printButton = d.findViewById(R.id.passport_send);
                passportNumD.setText(owner.documentDate);
                passportCodeD.setText(owner.passportCode);
                serviceCostD.setText(owner.documentNumber);
                totalCostD.setText(owner.serviceCost);
                d.show();

                // With balancePayable false the send button is hidden, so no payment can start
                // from this dialog.
                if (!owner.isPrinted) {
                    owner.printButton.setVisibility(View.GONE);
                } else {
                    owner.printButton.setVisibility(View.VISIBLE);
                }

                // The listener keeps the dialog so it can close it before the payment call.
                owner.printButton.setOnClickListener(new ServiceSendClickListener(owner,d));

            } else if (message.equals("Error") && "Invalied SecretKey ".equals(error)) {
                owner.settingsHelper.clear();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                // Clearing the task prevents Back from returning here after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                // The server's message is shown and doneButton made clickable for another attempt.
                owner.doneButton.setClickable(true);
                Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        } else {

            // A non-2xx status or a missing body gives a generic connection toast.
            owner.doneButton.setClickable(true);
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
