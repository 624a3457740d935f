/*
 * Handles the pricing reply for the commercial-register enquiry started by SendBillClickListener.
 * On a "Success" result it stores the provider amount and service cost on the fragment, with the
 * commission kept in amount and the end-user total in serviceFee. It then shows a price dialog
 * whose send button becomes submitButton and is wired to SubmitClickListener. Failures re-enable
 * doneButton with a toast, and the fixed secret-key error clears sessionPrefs and opens Login.
 */
package app.payment.ui;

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

/**
 * Handles the pricing response of the bill enquiry.
 */
public class SubmitBillCallback implements Callback<ModelEnquiry> {
    public final CommercialRegisterExtractFragment screen;

    public SubmitBillCallback(CommercialRegisterExtractFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // SendBillClickListener disabled doneButton and stored this loading dialog, so both are
        // undone here before the toast.
        screen.loadingDialog.dialog.dismiss();
        screen.doneButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        screen.loadingDialog.dialog.dismiss();
        // A non-2xx status or a missing body returns early with the not-connected text and a freed
        // doneButton.
        if (!response.isSuccessful() || response.body() == null) {
            screen.doneButton.setClickable(true);
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        String result = response.body().response;
        String message = response.body().message;
        if (result.equals("Success")) {
            // The reply's commission is stored in screen.amount and endUserPay in
            // screen.serviceFee; the dialog below shows those fields in the commission and total
            // rows.
            screen.amountInServiceProvider = response.body().amountInServiceProvider;
            screen.serviceCost = response.body().serviceCost;
            screen.amount = response.body().commission;
            screen.serviceFee = response.body().endUserPay;
            screen.balancePayable = response.body().balancePayable;

            final Dialog dialog = new Dialog(screen.getActivity());
            // The window feature is requested before setContentView, the order Android requires.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.diaog_adminstrative_ervices);

            TextView bill = dialog.findViewById(R.id.passport_bill);
            TextView commission = dialog.findViewById(R.id.passport_commision);
            TextView serviceCost = dialog.findViewById(R.id.passport_serviceCost);
            TextView totalCost = dialog.findViewById(R.id.passport_totalCost);
            // The confirm button is kept in submitButton, separate from doneButton, so the form's
            // button stays disabled while the dialog is open.
            screen.submitButton = dialog.findViewById(R.id.passport_send);
            bill.setText(screen.amountInServiceProvider);
            commission.setText(screen.amount);
            serviceCost.setText(screen.serviceCost);
            totalCost.setText(screen.serviceFee);
            dialog.show();

            // When balancePayable is false the confirm button is hidden, and the dialog only shows
            // the price.
            if (!screen.balancePayable) {
                screen.submitButton.setVisibility(View.GONE);
            } else {
                screen.submitButton.setVisibility(View.VISIBLE);
            }
            screen.submitButton.setOnClickListener(new SubmitClickListener(screen, dialog));
        } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
            // Only the exact secret-key error clears sessionPrefs and restarts at Login in a new
            // task.
            screen.sessionPrefs.logout();
            Intent intent = new Intent(screen.getActivity(), Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            screen.startActivity(intent);
        } else {
            // Other results free doneButton and show the server's message as sent.
            screen.doneButton.setClickable(true);
            Toast.makeText(screen.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
