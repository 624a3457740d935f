/*
 * Handles the enquiry reply for the ExtractSuccessFragment form that SubmitMarriageClick sends. On
 * success it copies the fee values from the body into the fragment, shows a cost breakdown dialog
 * and wires its send button to PaymentConfirmListener. An Error reply carrying the rejected-key
 * message logs the user out and opens Login. The loading dialog is dismissed on every outcome. The
 * done button is re-enabled only on failures and non-success replies, so the form can be submitted
 * again.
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

public class MarriageResponseCallback implements Callback<ModelEnquiry> {

    public final ExtractSuccessFragment marriageFragment;

    public MarriageResponseCallback(final ExtractSuccessFragment p) {
        this.marriageFragment = p;
    }

    /**
     * Called for network or conversion failures; re-enabling the done button undoes the disable
     * done in SubmitMarriageClick.
     */
    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        marriageFragment.loadingDialog.dialog.dismiss();
        marriageFragment.doneButton.setClickable(true);

        // The toast text depends on the failure type: timeout, ServerError, or anything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(marriageFragment.getActivity(), marriageFragment.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(marriageFragment.getActivity(), marriageFragment.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(marriageFragment.getActivity(), marriageFragment.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called for any HTTP reply; a non-2xx status or an empty body falls to the last branch and
     * shows the no-internet toast.
     */
    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        marriageFragment.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            //get the body response
            String returnResponse = response.body().response;

            String returnMessage = response.body().message;
            if (returnResponse.equals("Success")) {
                // Kept on the fragment for the confirm step; payable decides below whether the pay
                // button is shown.
                marriageFragment.providerAmount = response.body().amountInServiceProvider;
                marriageFragment.serviceFee = response.body().serviceCost;
                marriageFragment.commission = response.body().commission;
                marriageFragment.serviceCost = response.body().endUserPay;
                marriageFragment.payable = response.body().balancePayable;
                //Show validate body dialog

                //Show the data in the ui
                //set data to the ui

                final Dialog dialog = new Dialog(marriageFragment.getActivity());
                // The dialog's views are looked up only after this call, which is given the layout
                // they come from.
                app.util.ViewUtils.configureDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
                TextView amountMethod = dialog.findViewById(R.id.passport_bill);
                TextView commissionMethod = dialog.findViewById(R.id.passport_commision);
                TextView mobileNumber = dialog.findViewById(R.id.passport_serviceCost);
                TextView priceMethod = dialog.findViewById(R.id.passport_totalCost);
                // Stored on the fragment, replacing any button from an earlier dialog.
                marriageFragment.printButton = dialog.findViewById(R.id.passport_send);

                // the amount to be paid

                amountMethod.setText(marriageFragment.providerAmount);
                commissionMethod.setText(marriageFragment.commission);
                mobileNumber.setText(marriageFragment.serviceFee);
                priceMethod.setText(marriageFragment.serviceCost);

                dialog.show();
                //check payable
                if (!marriageFragment.payable){
                    marriageFragment.printButton.setVisibility(View.GONE);
                }else {
                    marriageFragment.printButton.setVisibility(View.VISIBLE);
                }
                //payment
                marriageFragment.printButton.setOnClickListener(new PaymentConfirmListener(marriageFragment, dialog));
            } else if (returnResponse.equals("Error") && "Invalied SecretKey ".equals(returnMessage)) {
                // The session is logged out first, then Login starts with CLEAR_TASK and NEW_TASK
                // so the existing task is cleared and back cannot return to this form.
                marriageFragment.sessionStore.logout();
                Intent i = new Intent(marriageFragment.getActivity(), Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                marriageFragment.startActivity(i);
            } else {
                // The server's own message is shown and the form can be resubmitted.
                marriageFragment.doneButton.setClickable(true);

                Toast.makeText(marriageFragment.getActivity(), returnMessage,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            marriageFragment.doneButton.setClickable(true);

            Toast.makeText(marriageFragment.getActivity(), marriageFragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
