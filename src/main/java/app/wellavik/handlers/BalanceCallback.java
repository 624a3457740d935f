/*
 * Retrofit callback for a service-cost request that closes the loading dialog and then takes one
 * of three routes: a toast on failure or on an HTTP error, a logout when the status is "tookeen
 * not found", or filling the activity's bill fields and opening the confirm dialog. It writes
 * straight into fields of the owning WellaVikOrange activity. alertDialog must already exist, and
 * VerifyClickListener assigns it before it enqueues this callback.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.common.network.ApiException;
import app.model.credit.CostSummary;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceCallback implements Callback<CostSummary> {

    private final WellaVikOrange activity;
    /**
     * Raw amount text the user typed, kept so it can be parsed and added to the returned fee.
     */
    private final String input;

    public BalanceCallback(WellaVikOrange activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onFailure(Call<CostSummary> call, Throwable t) {
        activity.alertDialog.dialog.dismiss();
        // Timeouts, ApiException and any other throwable each map to a different string resource,
        // and the user stays on this screen in each case.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CostSummary> call, Response<CostSummary> response) {
        activity.alertDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A status of exactly "tookeen not found" clears the session and restarts at Login
                // with a cleared task, so back cannot return here; any other readable status does
                // nothing more.
                if (response.body().status.equals("tookeen not found")) {
                    activity.session.clearSession();
                    Intent intent = new Intent(activity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // The cost summary is handled when reading the status fails.
                double cost = response.body().cost;
                double billDate = response.body().returns;
                // Example: input "100" and cost 2.5 give a total of 102.5. The input must be whole
                // digits, because Integer.parseInt throws NumberFormatException on "10.5".
                double total = Integer.parseInt(input) + cost;
                activity.alertDialog.dialog.dismiss();
                activity.dialogEditText.dismiss();
                activity.sBillValue = input;
                // Doubles become text through string concatenation, so a cost of 2.0 is stored as
                // "2.0".
                activity.sBillPayFees = cost + "";
                activity.billDate = billDate + "";
                activity.sTotalPayAmount = total + "";
                // billerCode, copied from lasttCredit by BillStatusCallback, is the limit here.
                // With a total of 102.5, a billerCode of "150" or "102.5" gives true and "100"
                // gives false.
                activity.balancePayable = total > Double.parseDouble(activity.billerCode)?false:true;
                WellaVikOrange.showConfirmDialog(activity);
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }
}
