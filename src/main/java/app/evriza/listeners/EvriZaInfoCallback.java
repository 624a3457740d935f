/*
 * Retrofit callback for the charge enquiry. It turns the ModelEnquiry reply into a confirmation
 * dialog, a Login redirect or an error toast. Every outcome first dismisses the progress dialog.
 * Paths that neither open the dialog nor leave for Login re-enable showDetailsButton so the user
 * can try again. On success the amounts are copied into fields of the EvriZa activity, where
 * EvriZaRequestClick later reads them to send the payment. The dialog's confirm button is wired to
 * EvriZaRequestClick and its cancel button to DismissDialogClick.
 */
package app.evriza.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.R;

import app.model.enquiry.ModelEnquiry;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class EvriZaInfoCallback implements Callback<ModelEnquiry> {

    public final EvriZa charge;

    public EvriZaInfoCallback(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        charge.progressDialog.dialog.dismiss();
        charge.showDetailsButton.setClickable(true);
        // Failures map to three messages: a socket timeout, a Volley ServerError, and any other
        // throwable.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        charge.progressDialog.dialog.dismiss();
        // A non-2xx reply or an empty body skips all of this and ends in the generic retry toast
        // at the bottom.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry enquiry = response.body();
            String status = enquiry.response;
            String message = enquiry.message;

            // equals is called on status directly, so the body must carry a non-null response
            // field. Only the exact strings Success and Error are recognised.
            if (status.equals("Success")) {
                // These charge fields store the enquiry values shown below.
                charge.chargeAmount = enquiry.amountInServiceProvider;
                charge.serviceCost = enquiry.serviceCost;
                charge.commission = enquiry.commission;
                charge.totalCost = enquiry.endUserPay;
                // detailsShown is read after show(). When it is false, the confirm button and both
                // confirmation texts are hidden and cancel is relabelled with the
                // not-enough-credit message.
                charge.detailsShown = enquiry.balancePayable;
                // A new Dialog is built for each successful enquiry and kept on the activity, so
                // DismissDialogClick and EvriZaRequestClick can close it.
                charge.loadingDialog = new Dialog(charge);
                charge.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                charge.loadingDialog.setContentView(R.layout.diaolg_evriza);
                TextView billText = charge.loadingDialog.findViewById(R.id.passport_bill);
                TextView commissionText = charge.loadingDialog.findViewById(R.id.passport_commision);
                TextView serviceCostText = charge.loadingDialog.findViewById(R.id.passport_serviceCost);
                TextView totalText = charge.loadingDialog.findViewById(R.id.passport_totalCost);

                TextView phoneText = charge.loadingDialog.findViewById(R.id.phone_number_air);
                TextView spaceText = charge.loadingDialog.findViewById(R.id.textSpace);
                TextView sureText = charge.loadingDialog.findViewById(R.id.textSure);
                LinearLayout linearPhone = charge.loadingDialog.findViewById(R.id.lin_phone);
                linearPhone.setVisibility(View.VISIBLE);
                charge.confirmButton = charge.loadingDialog.findViewById(R.id.yes);
                Button cancelButton = charge.loadingDialog.findViewById(R.id.no);


                // The fields set just above are Strings from the enquiry, so this uses the
                // CharSequence overload of setText, not the resource-id one.
                billText.setText(charge.chargeAmount);
                totalText.setText(charge.totalCost);
                commissionText.setText(charge.commission);
                serviceCostText.setText(charge.serviceCost);


                phoneText.setVisibility(View.VISIBLE);
                phoneText.setText(charge.chargePhone);


                charge.loadingDialog.show();
                if (!charge.detailsShown) {
                    charge.confirmButton.setVisibility(View.GONE);
                    spaceText.setVisibility(View.GONE);
                    sureText.setVisibility(View.GONE);
                    cancelButton.setText(charge.getResources().getString(R.string.notenough_credit));
                }

                // Both listeners are attached in every success case. When detailsShown is false,
                // the confirm button is GONE and only cancel can be reached.
                charge.confirmButton.setOnClickListener(new EvriZaRequestClick(charge));
                cancelButton.setOnClickListener(new DismissDialogClick(charge));

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                charge.sessionInfo.clear();
                Intent i = new Intent(charge, Login.class);
                charge.startActivity(i);
            } else {
                // Any other status shows the server's own message as it is.
                charge.showDetailsButton.setClickable(true);
                Toast.makeText(charge, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            charge.showDetailsButton.setClickable(true);
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
