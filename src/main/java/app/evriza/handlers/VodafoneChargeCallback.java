/*
 * Handles the reply to a Vodafone charge enquiry for ChargeVodafoneMard. A Success reply copies
 * the quoted amounts and the credit flag into activity fields and shows a confirmation dialog. Its
 * confirm button goes to VodafoneConfirmClickListener, which pays using those fields, and its
 * other button goes to VodafoneDismissClickListener. Failed calls, non-2xx replies and rejected
 * statuses re-enable the enquiry button and show a toast, while a key error clears the session and
 * opens login.
 */
package app.evriza.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class VodafoneChargeCallback implements Callback<ModelEnquiry> {
    public final ChargeVodafoneMard activity;

    public VodafoneChargeCallback(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        this.activity.progressHelper.dialog.dismiss();
        this.activity.enquiryButton.setClickable(true);
        // A timeout shows notConnect, a Volley ServerError shows err_try, and any other throwable
        // shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call,
                           Response<ModelEnquiry> response) {
        this.activity.progressHelper.dialog.dismiss();
        // A non-2xx status or an empty body goes to the final else with the generic pleaseTryagain
        // toast.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry responseBody = response.body();
            String response1 = responseBody.response;
            // The message is read up front. It is compared null-safely in the key check below.
            String message = responseBody.message;
            // Only the exact, case-sensitive text Success opens the dialog.
            if (response1.equals("Success")) {
                // selectedNumber receives serviceCost and serviceNumber receives commission; the
                // dialog labels and the confirm listener both read these names.
                this.activity.chargeValue = responseBody.amountInServiceProvider;
                this.activity.selectedNumber = responseBody.serviceCost;
                this.activity.serviceNumber = responseBody.commission;
                this.activity.totalCost = responseBody.endUserPay;
                // hasEnoughCredit takes the boolean balancePayable and decides whether the confirm
                // button stays visible.
                this.activity.hasEnoughCredit = responseBody.balancePayable;
                // Each successful enquiry builds a new Dialog in activity.dialog, which the
                // confirm and dismiss listeners later close.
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
                LinearLayout linPhone = this.activity.dialog.findViewById(R.id.lin_phone);
                linPhone.setVisibility(View.VISIBLE);
                // The confirm button is stored on the activity so that the confirm listener can
                // disable it when it pays.
                this.activity.extraButton = this.activity.dialog.findViewById(R.id.yes);
                Button notButton = this.activity.dialog.findViewById(R.id.no);
                chargeText.setText(this.activity.chargeValue);
                totalCostText.setText(this.activity.totalCost);
                commisionText.setText(this.activity.serviceNumber);
                serviceCostText.setText(this.activity.selectedNumber);
                phoneNumberText.setVisibility(View.VISIBLE);
                phoneNumberText.setText(this.activity.phoneNumber);
                this.activity.dialog.show();
                // For example, when balancePayable is false only the other button remains,
                // labelled notenough_credit, and it just closes the dialog and re-enables the
                // enquiry.
                if (!this.activity.hasEnoughCredit) {
                    spaceText.setVisibility(View.GONE);
                    sureText.setVisibility(View.GONE);
                    this.activity.extraButton.setVisibility(View.GONE);
                    notButton.setText(this.activity.getResources().getString(R.string.notenough_credit));
                }

                // The enquiry button stays disabled while this dialog is open, because only the
                // error branches below re-enable it.
                this.activity.extraButton.setOnClickListener(new VodafoneConfirmClickListener(this.activity));
                notButton.setOnClickListener(new VodafoneDismissClickListener(this.activity));
            } else if (response1.equals("Error") && "Invalied SecretKey ".equals(message)) {
                this.activity.sessionManager.clear();
                Intent intent = new Intent(this.activity, Login.class);
                // No task flags are added here, so the current activity stays in the task beneath
                // the login screen.
                this.activity.startActivity(intent);
            } else {
                // Any other status shows the server's message and allows another enquiry.
                this.activity.enquiryButton.setClickable(true);
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.enquiryButton.setClickable(true);
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
