/*
 * Handles the enquiry reply for AlexIdCardFragment. On success it stores the quoted amounts in the
 * fragment, shows them in a confirmation dialog and attaches BillConfirmListener to that dialog's
 * send button. A secret-key error clears sessionManager and opens Login. Other errors re-enable
 * cancelButton and show a toast. Both callbacks first dismiss requestDialog, which must exist
 * before the call is enqueued.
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

public class BillServiceCallback implements Callback<ModelEnquiry> {
    public final AlexIdCardFragment fragment;

    public BillServiceCallback(AlexIdCardFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Call<ModelEnquiry> call, Throwable throwable) {
        fragment.requestDialog.dialog.dismiss();
        // Re-enabling cancelButton lets the user act again after the failed request.
        fragment.cancelButton.setClickable(true);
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
        fragment.requestDialog.dialog.dismiss();

        // A non-2xx status or a missing body goes to the last else; inside, the response field
        // must be non-null for equals to work.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {
                enquiry = response.body();
                // The values are stored as follows: bill amount into timeText, service cost into
                // cardTypeText, commission into dateText, end-user payment into totalText and
                // balancePayable into isPaid. BillConfirmListener sends dateText and totalText on.
                fragment.timeText = enquiry.amountInServiceProvider;
                fragment.cardTypeText = enquiry.serviceCost;
                fragment.dateText = enquiry.commission;
                fragment.totalText = enquiry.endUserPay;
                fragment.isPaid = enquiry.balancePayable;
                AlexIdCardFragment activity = fragment;

                if (activity == null) {
                    throw null;
                }

                // getActivity() must be non-null here, so the fragment has to stay attached until
                // the reply arrives.
                Dialog dialog = new Dialog(activity.getActivity());
                ViewUtils.configureDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);

                TextView txtBill = dialog.findViewById(R.id.passport_bill);
                TextView txtCommission = dialog.findViewById(R.id.passport_commision);
                TextView txtServiceCost = dialog.findViewById(R.id.passport_serviceCost);
                TextView txtTotalCost = dialog.findViewById(R.id.passport_totalCost);
                // confirmButton now points at the send button of this dialog, replacing any
                // earlier reference.
                activity.confirmButton = dialog.findViewById(R.id.passport_send);

                txtBill.setText(activity.timeText);
                txtCommission.setText(activity.dateText);
                txtServiceCost.setText(activity.cardTypeText);
                txtTotalCost.setText(activity.totalText);

                dialog.show();
                // When isPaid is false the send button is hidden, so no payment can start from
                // this dialog.
                if (!activity.isPaid) {
                    activity.confirmButton.setVisibility(View.GONE);
                } else {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                }

                activity.confirmButton.setOnClickListener(new BillConfirmListener(activity, dialog));
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                fragment.sessionManager.clear();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                fragment.cancelButton.setClickable(true);
                // The server message is shown unchanged.
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.cancelButton.setClickable(true);
            // A failed HTTP status or empty body is reported with the same no-internet text the
            // confirm listener shows when offline.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
