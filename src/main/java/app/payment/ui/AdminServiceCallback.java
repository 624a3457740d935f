/*
 * Handles the reply to the enquiry made for MechanicalDeathFragment. On success it copies the
 * quoted amounts into the fragment, shows them in a confirmation dialog and attaches
 * AdminServiceConfirmListener to that dialog's send button; that listener submits the payment. A
 * secret-key error clears the session store and opens Login. Any other error re-enables doneButton
 * and shows a toast. Both callbacks start by dismissing loadingDialog, so that dialog must exist
 * before the request is enqueued.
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

import app.util.ViewUtils;
import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class AdminServiceCallback implements Callback<ModelEnquiry> {
    /**
     * This callback reads views and the session store from this fragment and writes amounts into
     * it; the same instance is passed on to AdminServiceConfirmListener.
     */
    public final MechanicalDeathFragment fragment;

    public AdminServiceCallback(MechanicalDeathFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Call<ModelEnquiry> call, Throwable throwable) {
        // The dialog is dismissed before branching, so every failure path releases it; re-enabling
        // doneButton lets the user send the enquiry again.
        fragment.loadingDialog.dialog.dismiss();
        fragment.doneButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        ModelEnquiry enquiry;
        
        fragment.loadingDialog.dialog.dismiss();

        // A non-2xx status and an empty body both fall to the last else, which reports them with
        // the no-internet message.
        if (response.isSuccessful() && response.body() != null) {
            // The body must carry a non-null response field, because equals is called on it
            // directly.
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {
                enquiry = response.body();
                // The amounts are kept on the fragment and not in locals, because
                // AdminServiceConfirmListener later reads commission and totalCost from the
                // fragment to build the payment call.
                fragment.billAmount = enquiry.amountInServiceProvider;
                fragment.serviceCost = enquiry.serviceCost;
                fragment.commission = enquiry.commission;
                fragment.totalCost = enquiry.endUserPay;
                fragment.balancePayable = enquiry.balancePayable;
                MechanicalDeathFragment activity = fragment;

                if (activity == null) {
                    throw null;
                }

                // The dialog is built on getActivity(), so the fragment must still be attached
                // when the reply arrives; getActivity() returns null after detachment.
                Dialog dialog = new Dialog(activity.getActivity());
                ViewUtils.configureDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);

                TextView txtBill = dialog.findViewById(R.id.passport_bill);
                TextView txtCommission = dialog.findViewById(R.id.passport_commision);
                TextView txtServiceCost = dialog.findViewById(R.id.passport_serviceCost);
                TextView txtTotalCost = dialog.findViewById(R.id.passport_totalCost);
                // printButton is replaced by the send button inside this new dialog; the confirm
                // listener and WirelessPaymentCallback later toggle clickability on this same
                // reference.
                activity.printButton = dialog.findViewById(R.id.passport_send);

                txtBill.setText(activity.billAmount);
                txtCommission.setText(activity.commission);
                txtServiceCost.setText(activity.serviceCost);
                txtTotalCost.setText(activity.totalCost);

                dialog.show();
                // balancePayable alone decides whether the send button appears; when it is false,
                // no payment can be started from this dialog.
                if (!activity.balancePayable) {
                    activity.printButton.setVisibility(View.GONE);
                } else {
                    activity.printButton.setVisibility(View.VISIBLE);
                }

                // The listener gets the dialog so it can dismiss it once the payment request is
                // sent.
                activity.printButton.setOnClickListener(new AdminServiceConfirmListener(activity, dialog));
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The session store is cleared before Login opens, so no part of the old session
                // is left for the next screen.
                fragment.sessionStore.clear();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // The login screen replaces the existing back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                fragment.doneButton.setClickable(true);
                // The server's own message is shown unchanged.
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.doneButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
