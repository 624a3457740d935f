/*
 * Handles the reply to the marriage enquiry that MechanicalMarriageSubmitListener enqueues. On
 * failure or an unusable reply it dismisses the loading dialog, makes payButton clickable again
 * and shows a toast. On a "Success" reply it copies the quote values onto the fragment and shows a
 * confirmation dialog whose send button hands off to MechanicalMarriageConfirmListener. An
 * invalid-key error clears the stored session and restarts at Login. Both methods dismiss
 * loadingDialog first, so it must be set before the call is enqueued.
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

public class MechanicalMarriageEnquiryCallback implements Callback<ModelEnquiry> {

    public final MechanicalMarriageFragment owner;

    public MechanicalMarriageEnquiryCallback(final MechanicalMarriageFragment bill) {
        owner = bill;
    }


    /**
     * Re-enabling payButton undoes the disable done before the request, letting the user retry; a
     * timeout gets the notConnect text and any throwable not matched by either check gets
     * try_again.
     */
    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {

        owner.loadingDialog.dialog.dismiss();
        owner.payButton.setClickable(true);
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
            // The body's response field carries the status word that picks the branch, and its
            // message field carries the text shown on errors.
            String message = response.body().response;
            String error = response.body().message;

            if (message.equals("Success")) {
                // The fragment keeps amountInServiceProvider, serviceCost, commission, endUserPay
                // and the balancePayable flag for the later confirm step.
                owner.husbandIdText = response.body().amountInServiceProvider;
                owner.wifeIdText = response.body().serviceCost;
                owner.marriageDateText = response.body().commission;
                owner.serviceCost = response.body().endUserPay;
                owner.marriageFlag = response.body().balancePayable;

                Dialog d = new Dialog(owner.getActivity());
                // The dialog is built from the shared services layout; the four text views then
                // show, in order, amountInServiceProvider, commission, serviceCost and endUserPay.
                app.util.ViewUtils.configureDialog(0, d.getWindow(), d, 1, R.layout.diaog_adminstrative_ervices);
                TextView passportNumD = d.findViewById(R.id.passport_bill);
                TextView passportCodeD = d.findViewById(R.id.passport_commision);
                TextView serviceCostD = d.findViewById(R.id.passport_serviceCost);
                TextView totalCostD = d.findViewById(R.id.passport_totalCost);
                // printButton is pointed at the send button of the dialog just built, so it always
                // refers to the newest dialog.
                owner.printButton = d.findViewById(R.id.passport_send);
                passportNumD.setText(owner.husbandIdText);
                passportCodeD.setText(owner.marriageDateText);
                serviceCostD.setText(owner.wifeIdText);
                totalCostD.setText(owner.serviceCost);
                d.show();

                // With balancePayable false the send button is hidden and the dialog only displays
                // the figures.
                if (!owner.marriageFlag) {
                    owner.printButton.setVisibility(View.GONE);
                } else {
                    owner.printButton.setVisibility(View.VISIBLE);
                }

                // The confirm listener receives the dialog so it can close it when sending.
                owner.printButton.setOnClickListener(new MechanicalMarriageConfirmListener(owner,d));

            } else if (message.equals("Error") && "Invalied SecretKey ".equals(error)) {
                owner.sessionStore.clear();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                // Clearing the task stack means Back cannot return to this screen after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                // The server's own message is shown and payButton re-enabled for another try.
                owner.payButton.setClickable(true);
                Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        } else {

            // A non-2xx status or an empty body lands here with a generic connection toast.
            owner.payButton.setClickable(true);
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
