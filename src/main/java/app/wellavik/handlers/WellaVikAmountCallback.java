/*
 * Retrofit callback for the service-cost lookup that WellaVikSearchClickListener starts with a
 * typed amount. On a reply with a cost summary it stores cost and returns in the activity and
 * computes the total as amount plus cost. It then refreshes the pending summary dialog's fields
 * and hides the pay button when the total exceeds the balance. A token-not-found status ends the
 * session instead.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.credit.CostSummary;
import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class WellaVikAmountCallback implements Callback<CostSummary> {

    public final WellaVik wellaVik;
    public final String amount;

    public WellaVikAmountCallback(WellaVik wellaVik, String amount) {
        this.wellaVik = wellaVik;
        this.amount = amount;
    }

    @Override
    public void onFailure(Call<CostSummary> call, Throwable throwable) {
        wellaVik.dialogHelper.dialog.dismiss();

        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CostSummary> call, Response<CostSummary> response) {
        wellaVik.dialogHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A non-null status other than the token message does nothing here: no toast is
                // shown and the summary stays as it was.
                if (response.body().status.equals("tookeen not found")) {
                    wellaVik.prefsHelper.clearSession();
                    Intent intent = new Intent(wellaVik, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    wellaVik.startActivity(intent);
                }
            } catch (Exception e) {
                // A success reply has no status, so the check above throws and the cost summary is
                // applied here; an error status ("Invalid Amount") is not applied.
                wellaVik.lastAmount = response.body().cost;
                wellaVik.lastFee = response.body().returns;
                // Integer.parseInt needs a whole number: "50" with a cost of 3 gives redy 53.0,
                // but "50.5" or an empty input throws NumberFormatException, which escapes this
                // catch block.
                double redy = Integer.parseInt(amount) + wellaVik.lastAmount;

                // The edit-value dialog closes only once the new cost is applied; the pending
                // summary dialog stays open and is updated in place.
                wellaVik.editValueDialog.dismiss();

                wellaVik.rechargeValue = amount;
                wellaVik.extraNote = wellaVik.lastAmount + "";
                wellaVik.paymentNote = wellaVik.lastFee + "";
                wellaVik.totalCost = redy + "";

                wellaVik.extraText1.setText(wellaVik.rechargeValue);
                wellaVik.extraText3.setText(wellaVik.extraNote);
                wellaVik.extraText4.setText(wellaVik.totalCost);
                wellaVik.textC.setText(wellaVik.paymentNote);

                wellaVik.extraButton2.setVisibility(View.VISIBLE);

                // The balance is parsed as a double on each reply, and a total exactly equal to
                // the balance still shows the pay button.
                if (redy > Double.parseDouble(wellaVik.balance)) {
                    wellaVik.extraButton1.setVisibility(View.GONE);
                    wellaVik.textA.setVisibility(View.GONE);
                    wellaVik.textB.setVisibility(View.GONE);
                    wellaVik.extraButton3.setText(wellaVik.getResources().getString(R.string.notenough_credit));
                } else {
                    wellaVik.extraButton1.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Non-2xx or empty-body replies only show a toast, and the edit-value dialog stays
            // open for another try.
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
