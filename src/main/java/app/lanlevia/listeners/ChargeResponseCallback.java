/*
 * Receives the enquiry reply requested by PayClickListener. On success it copies the charge
 * amount, service cost, commission, end-user total and a payable flag onto the LanleVia screen,
 * then opens a confirmation dialog that shows them. The dialog's yes button is wired to
 * ConfirmClickListener, which sends the payment, and its no button to DismissClickListener. One
 * specific error message logs the user out and opens the login screen. Other failures re-enable
 * the action button and show a message.
 */
package app.lanlevia.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.enquiry.ModelEnquiry;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeResponseCallback implements Callback<ModelEnquiry> {
    public final LanleVia lanleVia;

    public ChargeResponseCallback(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        // Dismissed first, so the progress dialog closes whatever the reply holds.
        lanleVia.progressHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry enquiry = response.body();
            String action = enquiry.response;
            String message = enquiry.message;
            if (action.equals("Success")) {
                lanleVia.chargeValue = enquiry.amountInServiceProvider;
                lanleVia.serviceCost = enquiry.serviceCost;
                lanleVia.commission = enquiry.commission;
                lanleVia.totalCost = enquiry.endUserPay;
                // isLoaded takes balancePayable and later decides whether the dialog offers a
                // confirm action at all.
                lanleVia.isLoaded = enquiry.balancePayable;

                // confirmation dialog with the cost details
                lanleVia.dialog = new Dialog(lanleVia);
                app.util.ViewUtils.setWindowBackground(0, lanleVia.dialog.getWindow());
                // requestWindowFeature must run before setContentView; Android rejects feature
                // requests once content has been added.
                lanleVia.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                lanleVia.dialog.setContentView(R.layout.diaolg_evriza);
                TextView billText = lanleVia.dialog.findViewById(R.id.passport_bill);
                TextView commissionText = lanleVia.dialog.findViewById(R.id.passport_commision);
                TextView serviceCostText = lanleVia.dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostText = lanleVia.dialog.findViewById(R.id.passport_totalCost);
                TextView spaceText = lanleVia.dialog.findViewById(R.id.textSpace);
                TextView sureText = lanleVia.dialog.findViewById(R.id.textSure);
                Button noButton = lanleVia.dialog.findViewById(R.id.no);
                // The yes button is kept on the screen, not in a local, because
                // ConfirmClickListener and the pay callbacks toggle its clickability later.
                lanleVia.actionButton = lanleVia.dialog.findViewById(R.id.yes);
                billText.setText(lanleVia.chargeValue);
                serviceCostText.setText(lanleVia.serviceCost);
                totalCostText.setText(lanleVia.totalCost);
                commissionText.setText(lanleVia.commission);
                lanleVia.dialog.show();
                // When the balance is not payable, the confirm button, spacer and prompt are
                // hidden and the no button shows the not-enough-credit text, so dismissing is the
                // only action left.
                if (!lanleVia.isLoaded) {
                    lanleVia.actionButton.setVisibility(View.GONE);
                    spaceText.setVisibility(View.GONE);
                    sureText.setVisibility(View.GONE);
                    noButton.setText(lanleVia.getResources().getString(R.string.notenough_credit));
                }
                // cardCount is read from the count spinner when the dialog opens;
                // ConfirmClickListener parses it with Integer.parseInt, so the selected item must
                // be digits.
                lanleVia.cardCount = lanleVia.cardCountSpinner.getSelectedItem().toString();
                lanleVia.actionButton.setOnClickListener(new ConfirmClickListener(lanleVia));
                noButton.setOnClickListener(new DismissClickListener(lanleVia));
            } else if (action.equals("Error") && "Invalied SecretKey ".equals(message)) {
                lanleVia.userSession.logout();
                Intent intent = new Intent(lanleVia, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                lanleVia.startActivity(intent);
            } else {
                // Re-enabled so the user can retry after the server rejects the enquiry.
                lanleVia.actionButton.setClickable(true);
                Toast.makeText(lanleVia, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            lanleVia.actionButton.setClickable(true);
            app.util.ViewUtils.showToast(lanleVia, R.string.pleaseTryagain, lanleVia, 1);
        }
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable throwable) {
        lanleVia.progressHelper.dialog.dismiss();
        // Re-enabled before the message so a failed request never leaves the button dead.
        lanleVia.actionButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            app.util.ViewUtils.showToast(lanleVia, R.string.notConnect, lanleVia, 1);
        } else if (throwable instanceof ServerError) {
            app.util.ViewUtils.showToast(lanleVia, R.string.err_try, lanleVia, 1);
        } else {
            app.util.ViewUtils.showToast(lanleVia, R.string.try_again, lanleVia, 1);
        }
    }
}
