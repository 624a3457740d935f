/*
 * Receives the reply to an Etisalat charge enquiry and turns it into a confirmation dialog or an
 * error message on the ChargeEtisalatMard screen. On a successful reply the quoted amounts are
 * copied into public fields of the activity. EtisalatConfirmClickListener later reads those fields
 * to send the payment, so they must be filled before the dialog's buttons can be tapped. The
 * dialog's other button goes to EtisalatDismissClickListener. Failed calls and rejected replies
 * close the progress dialog, turn the enquiry button back on and show a toast, while a key error
 * clears the session and returns to login.
 */
package app.evriza.handlers;

import android.view.View;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class EtisalatChargeCallback implements Callback<ModelEnquiry> {
    public final ChargeEtisalatMard activity;

    public EtisalatChargeCallback(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // The progress dialog is closed first on both the failure and the response path, and the
        // enquiry button is turned back on so the user can retry.
        this.activity.progressHelper.dialog.dismiss();
        this.activity.enquiryButton.setClickable(true);
        // A timeout maps to notConnect, a Volley ServerError maps to err_try, and any other
        // throwable maps to try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        this.activity.progressHelper.dialog.dismiss();
        // A non-2xx status or an empty body skips to the generic pleaseTryagain toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry responseBody = response.body();
            String status = responseBody.response;
            // The status must equal Success exactly, so a reply of "success" in lower case falls
            // to the final else and shows the server message.
            if (status.equals("Success")) {
                // The field names do not follow the server values: selectedNumber receives
                // serviceCost and serviceNumber receives commission, and the labels below keep
                // that mapping.
                this.activity.chargeValue = responseBody.amountInServiceProvider;
                this.activity.selectedNumber = responseBody.serviceCost;
                this.activity.serviceNumber = responseBody.commission;
                this.activity.totalCost = responseBody.endUserPay;
                // contactsReady takes the boolean balancePayable, which decides below whether the
                // confirm button is offered.
                this.activity.contactsReady = responseBody.balancePayable;
                // A new Dialog replaces any earlier one in activity.dialog, and both button
                // listeners dismiss whatever that field holds.
                this.activity.dialog = new Dialog(this.activity);
                this.activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                this.activity.dialog.requestWindowFeature(1);
                this.activity.dialog.setContentView(R.layout.diaolg_evriza);
                TextView chargeText = this.activity.dialog.findViewById(R.id.passport_bill);
                TextView commisionText = this.activity.dialog.findViewById(R.id.passport_commision);
                TextView serviceCostText = this.activity.dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostText = this.activity.dialog.findViewById(R.id.passport_totalCost);
                TextView phoneNumberText = this.activity.dialog.findViewById(R.id.phone_number_air);
                TextView spaceText = this.activity.dialog.findViewById(R.id.textSpace);
                TextView sureText = this.activity.dialog.findViewById(R.id.textSure);
                this.activity.dialog.findViewById(R.id.lin_phone).setVisibility(View.VISIBLE);
                // The confirm button is stored on the activity because the confirm listener
                // disables it before it sends the payment.
                this.activity.extraButton = this.activity.dialog.findViewById(R.id.yes);
                Button noButton = this.activity.dialog.findViewById(R.id.no);
                chargeText.setText(this.activity.chargeValue);
                totalCostText.setText(this.activity.totalCost);
                commisionText.setText(this.activity.serviceNumber);
                serviceCostText.setText(this.activity.selectedNumber);
                phoneNumberText.setVisibility(View.VISIBLE);
                phoneNumberText.setText(this.activity.phoneNumber);
                this.activity.dialog.show();
                // For example, when balancePayable is false the question texts and the confirm
                // button are hidden. That leaves one button, labelled notenough_credit, which
                // closes the dialog and re-enables the enquiry.
                if (!this.activity.contactsReady) {
                    spaceText.setVisibility(View.GONE);
                    sureText.setVisibility(View.GONE);
                    this.activity.extraButton.setVisibility(View.GONE);
                    noButton.setText(this.activity.getResources().getString(R.string.notenough_credit));
                }
                this.activity.extraButton.setOnClickListener(new EtisalatConfirmClickListener(this.activity));
                noButton.setOnClickListener(new EtisalatDismissClickListener(this.activity));
                this.activity.progressHelper.dialog.dismiss();
                // The enquiry button stays disabled while the dialog is open, until the dismiss
                // listener or a failed payment turns it back on.
                return;
            }
            else if (status.equals("Error") && ("Invalied SecretKey ".equals(responseBody.message))) {
                this.activity.sm.clear();
                Intent intent = new Intent(this.activity, Login.class);
                // The old task is dropped and back cannot return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                return;
            }
            else {
                // Any other status, including Error with a different message, shows the server's
                // own message text.
                this.activity.enquiryButton.setClickable(true);
                Toast.makeText(this.activity, responseBody.message, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        this.activity.enquiryButton.setClickable(true);
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
}
