/*
 * Handles the price enquiry reply for NationalIdCardFragment. On a "Success" result it stores the
 * provider amount, the service cost (as service_price), the commission, the end-user total and the
 * payable flag on the fragment. It then shows a price dialog whose send button becomes
 * screen.sendButton and is wired to ConfirmBillClickListener. Failures re-enable doneNational with
 * a toast, and the fixed secret-key error clears the session and opens Login.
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

public class ServiceBillCallback implements Callback<ModelEnquiry> {
    public final NationalIdCardFragment screen;

    public ServiceBillCallback(NationalIdCardFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // Dismissing first closes the loading dialog whatever went wrong; doneNational is freed so
        // the enquiry can be repeated.
        screen.loadingDialog.dialog.dismiss();
        screen.doneNational.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            // Timeouts get the "not connected" message, the ServerError type gets the error-and-retry
            // message, and everything else gets a generic retry message.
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
        // Only a 2xx response with a non-null body is parsed; otherwise the last branch shows the
        // not-connected text.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String message = response.body().message;
            if (result.equals("Success")) {
                screen.amountInServiceProvider = response.body().amountInServiceProvider;
                // The service cost goes into service_price here; ConfirmBillClickListener later
                // sends commission, endUserPay and cardTypeId from the fragment, so these
                // assignments must run before the dialog is offered.
                screen.service_price = response.body().serviceCost;
                screen.commission = response.body().commission;
                screen.endUserPay = response.body().endUserPay;
                screen.balancePayable = response.body().balancePayable;

                //Create Dialog
                final Dialog dialog = new Dialog(screen.getActivity());
                // The window feature is requested before setContentView because Android rejects
                // feature requests after content is set.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.diaog_adminstrative_ervices);

                TextView bill = dialog.findViewById(R.id.passport_bill);
                TextView commission = dialog.findViewById(R.id.passport_commision);
                TextView serviceCost = dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCost = dialog.findViewById(R.id.passport_totalCost);
                // The dialog's button replaces screen.sendButton, so the confirm listener disables
                // this dialog's button.
                screen.sendButton = dialog.findViewById(R.id.passport_send);
                bill.setText(screen.amountInServiceProvider);
                commission.setText(screen.commission);
                serviceCost.setText(screen.service_price);
                totalCost.setText(screen.endUserPay);
                dialog.show();

                // With balancePayable false the send button is hidden, and the dialog only
                // displays the price.
                if (!screen.balancePayable) {
                    screen.sendButton.setVisibility(View.GONE);
                } else {
                    screen.sendButton.setVisibility(View.VISIBLE);
                }
                screen.sendButton.setOnClickListener(new ConfirmBillClickListener(screen, dialog));

            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Only the exact secret-key error logs out; Login replaces the whole task, so Back
                // does not return here.
                screen.preferences.logout();
                Intent intent = new Intent(screen.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(intent);
            } else {
                // Other server results free doneNational and show the server's message text
                // unchanged.
                screen.doneNational.setClickable(true);
                Toast.makeText(screen.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A failed HTTP status or an empty body is reported with the not-connected text.
            screen.doneNational.setClickable(true);
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
