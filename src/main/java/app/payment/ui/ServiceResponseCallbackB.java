/*
 * Handles the enquiry reply for ExternalDocumentFragment. Failures and unusable replies dismiss
 * the loading dialog, re-enable doneButton and show a toast. A "Success" reply copies the quote
 * onto the fragment and shows a confirmation dialog whose send button, wired to
 * ServiceSendClickListenerB, starts the statement request. An invalid-key error clears settings
 * and returns to Login. loadingDialog must be set before the request, because both methods dismiss
 * it first.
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

public class ServiceResponseCallbackB implements Callback<ModelEnquiry> {

    public final ExternalDocumentFragment owner;

    public ServiceResponseCallbackB(final ExternalDocumentFragment bill) {
        owner = bill;
    }


    /**
     * doneButton is re-enabled so the user can retry; timeouts get notConnect and a throwable
     * matched by neither check gets try_again.
     */
    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {

        owner.loadingDialog.dialog.dismiss();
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
        owner.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // response is the status word that selects the branch; message is the error text shown
            // to the user.
            String message = response.body().response;
            String error = response.body().message;

            if (message.equals("Success")) {
                // birthDateText receives commission and serviceCost receives endUserPay;
                // ServiceSendClickListenerB sends both in its request.
                owner.documentNumber = response.body().amountInServiceProvider;
                owner.clientName = response.body().serviceCost;
                owner.birthDateText = response.body().commission;
                owner.serviceCost = response.body().endUserPay;
                owner.isLoaded = response.body().balancePayable;

                Dialog d = new Dialog(owner.getActivity());
                // The four text views show, in order, amountInServiceProvider, commission,
                // serviceCost and endUserPay.
                app.util.ViewUtils.configureDialog(0, d.getWindow(), d, 1, R.layout.diaog_adminstrative_ervices);
                TextView passportNumD = d.findViewById(R.id.passport_bill);
                TextView passportCodeD = d.findViewById(R.id.passport_commision);
                TextView serviceCostD = d.findViewById(R.id.passport_serviceCost);
                TextView totalCostD = d.findViewById(R.id.passport_totalCost);
                // printButton is repointed to this dialog's send button, which
                // ServiceSendClickListenerB disables when tapped.
                owner.printButton = d.findViewById(R.id.passport_send);
                passportNumD.setText(owner.documentNumber);
                passportCodeD.setText(owner.birthDateText);
                serviceCostD.setText(owner.clientName);
                totalCostD.setText(owner.serviceCost);
                d.show();

                // isLoaded holds balancePayable; when false, the send button is hidden and the
                // dialog is display-only.
                if (!owner.isLoaded) {
                    owner.printButton.setVisibility(View.GONE);
                } else {
                    owner.printButton.setVisibility(View.VISIBLE);
                }

                // Passing the dialog lets the listener dismiss it before sending.
                owner.printButton.setOnClickListener(new ServiceSendClickListenerB(owner,d));

            } else if (message.equals("Error") && "Invalied SecretKey ".equals(error)) {
                owner.settingsHelper.clear();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                // Clearing the task keeps Back from reopening this screen after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                // The server's text is shown and doneButton re-enabled.
                owner.doneButton.setClickable(true);
                Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        } else {

            // A non-2xx status or a null body ends here with a generic connection toast.
            owner.doneButton.setClickable(true);
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
