/*
 * Handles the donation enquiry reply. On "Success" it copies the reply's amounts into fragment
 * fields and opens a summary dialog showing them. The dialog's send button becomes the fragment's
 * sendButton, and its click starts the payment through ConfirmPayClickListener. A session error
 * sends the user to login. Other outcomes make the pay button clickable again and show a message.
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
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryCallback implements Callback<ModelEnquiry> {
    public final EgyptDonationFragment owner;

    public EnquiryCallback(EgyptDonationFragment owner) {this.owner = owner;}


    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // The loader is dismissed before the branch so that no failure path leaves it on screen.
        owner.loader.dialog.dismiss();
        owner.payButton.setClickable(true);
        // Timeouts, the ServerError exception type and all other failures each show their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        owner.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String resp = response.body().response;
            String message = response.body().message;
            if (resp.equals("Success")) {
                    // These fields are written before the dialog is built because both the
                    // dialog's text views and the later payment request read them from the
                    // fragment.
                    owner.totalCostText = response.body().amountInServiceProvider;
                    owner.phoneNumber = response.body().serviceCost;
                    owner.donorName = response.body().commission;
                    owner.projectName = response.body().endUserPay;
                    // balancePayable decides below whether the user may confirm at all. When it is
                    // false the dialog only displays the amounts.
                    owner.showSendButton = response.body().balancePayable;
                    Dialog dialog = new Dialog(owner.getActivity());
                    // requestWindowFeature is called before setContentView, as Android requires
                    // window features to be requested before content is set.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.diaog_adminstrative_ervices);
                    TextView billView = dialog.findViewById(R.id.passport_bill);
                    TextView commissionView = dialog.findViewById(R.id.passport_commision);
                    TextView serviceCostView = dialog.findViewById(R.id.passport_serviceCost);
                    TextView totalCostView = dialog.findViewById(R.id.passport_totalCost);
                    // The dialog's button replaces the fragment's sendButton reference.
                    // ConfirmPayClickListener and EgyptPaymentCallback later disable and re-enable
                    // this button, not any earlier one.
                    owner.sendButton = dialog.findViewById(R.id.passport_send);
                    billView.setText(owner.totalCostText);
                    commissionView.setText(owner.donorName);
                    serviceCostView.setText(owner.phoneNumber);
                    totalCostView.setText(owner.projectName);
                    dialog.show();
                    if (!owner.showSendButton) {
                        owner.sendButton.setVisibility(View.GONE);
                    } else {
                        owner.sendButton.setVisibility(View.VISIBLE);
                    }
                    // The listener receives the dialog so it can dismiss it once a payment is
                    // actually sent.
                    owner.sendButton.setOnClickListener(new ConfirmPayClickListener(owner, dialog));
            } else if (resp.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // This is an exact match, trailing space included. Only this message clears the
                // session and restarts at login with a cleared task.
                owner.sessionPrefs.clear();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                // The pay button is re-enabled only here and on failure. After a successful
                // enquiry it stays locked while the dialog is open.
                owner.payButton.setClickable(true);
                Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx code or an empty body shows the no-internet text, not the server message.
            owner.payButton.setClickable(true);
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
