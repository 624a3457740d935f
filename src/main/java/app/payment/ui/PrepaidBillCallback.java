/*
 * Handles the price enquiry reply for MechanicalDivorceFragment. On a "Success" result it copies
 * the provider amount, service cost, commission, end-user total and payable flag onto the
 * fragment. It then shows a price dialog whose send button becomes screen.sendButton and is wired
 * to ConfirmPrepaidClickListener, which sends the actual request. Failures re-enable done_divorce
 * and show a toast, and the fixed secret-key error logs the user out.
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

public class PrepaidBillCallback implements Callback<ModelEnquiry> {
    public final MechanicalDivorceFragment screen;

    public PrepaidBillCallback(MechanicalDivorceFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // The loading dialog closes on every failure, and done_divorce is freed so the enquiry can
        // be sent again.
        screen.loadingDialog.dialog.dismiss();
        screen.done_divorce.setClickable(true);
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
        // Only a 2xx response with a parsed body is read; anything else falls to the last branch.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String message = response.body().message;
            if (result.equals("Success")) {
                // These fields must be set before the confirm tap, because
                // ConfirmPrepaidClickListener sends commission and endUserPay from the fragment,
                // not from the dialog's text views.
                screen.amountInServiceProvider = response.body().amountInServiceProvider;
                screen.serviceCost = response.body().serviceCost;
                screen.commission = response.body().commission;
                screen.endUserPay = response.body().endUserPay;
                screen.balancePayable = response.body().balancePayable;

                //Create Dialog
                final Dialog dialog = new Dialog(screen.getActivity());
                // The transparent background and missing title let the layout draw its own frame;
                // requestWindowFeature must run before setContentView, or Android throws.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.diaog_adminstrative_ervices);

                TextView bill = dialog.findViewById(R.id.passport_bill);
                TextView commission = dialog.findViewById(R.id.passport_commision);
                TextView serviceCost = dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCost = dialog.findViewById(R.id.passport_totalCost);
                // The dialog's button replaces screen.sendButton, so the confirm listener disables
                // this dialog's button and not an older one.
                screen.sendButton = dialog.findViewById(R.id.passport_send);
                bill.setText(screen.amountInServiceProvider);
                commission.setText(screen.commission);
                serviceCost.setText(screen.serviceCost);
                totalCost.setText(screen.endUserPay);
                dialog.show();

                // When balancePayable is false the send button is hidden, leaving a price view
                // with no way to confirm.
                if (!screen.balancePayable) {
                    screen.sendButton.setVisibility(View.GONE);
                } else {
                    screen.sendButton.setVisibility(View.VISIBLE);
                }
                screen.sendButton.setOnClickListener(new ConfirmPrepaidClickListener(screen, dialog));

            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // On the exact secret-key error the session is cleared and Login is started as a
                // new task, discarding the back stack.
                screen.preferences.logout();
                Intent intent = new Intent(screen.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(intent);
            } else {
                screen.done_divorce.setClickable(true);
                Toast.makeText(screen.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx response or an empty body reuses the not-connected text and frees
            // done_divorce for another try.
            screen.done_divorce.setClickable(true);
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
