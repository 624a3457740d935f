/*
 * Receives the reply for service "217", which PayExpensesSubmitClickListener sends through
 * payTuitionMinistry. Its branches match PayExpensesAlternateResponseCallback, except that
 * onFailure re-enables the button before dismissing the dialog. The loading dialog in errorHandler
 * is dismissed on every path. The pay button is re-enabled only where the user may retry.
 */
package app.payment.tuition;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model.billing.BillResponse;
import com.android.volley.ServerError;

/**
 * Handles the education payment result: it stores the reference, then prints according to
 * printerType.
 */
public class PayExpensesResponseCallback implements Callback<BillResponse> {

    public final PayExpenses activity;

    public PayExpensesResponseCallback(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillResponse> call, Throwable t) {
        activity.payButton.setClickable(true);
        activity.errorHandler.dialog.dismiss();
        // The throwable type chooses the toast: a timeout, a ServerError, or any other failure,
        // each mapped to its own string resource.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
        activity.errorHandler.dialog.dismiss();

        // Both a successful HTTP status and a non-null body are required before response, message
        // and billNumber are read from the body.
        if (response.isSuccessful() && response.body() != null) {
            String resp = response.body().response;
            String message = response.body().message;
            if (resp.equals("Success")) {
                activity.paymentReference = response.body().billNumber;
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType picks the printer path; any other value prints nothing and leaves
                // the button disabled.
                if  (activity.printerType.equals("wireless")) {
                    PayExpenses.printReceipt(activity);
                } else if (activity.printerType.equals("bluetooth")){
                    activity.printer.startPrinting();
                }
            } else if (resp.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The key rejection is matched on this exact text only. Clearing the session
                // before starting Login as a fresh task keeps the old key from being used by any
                // remaining screen.
                activity.billHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }  else {
                // Any reply other than Success or the key-rejection message keeps the user on this
                // screen with the button active. The body's message is shown as a short toast.
                activity.payButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An unsuccessful status or an empty body re-enables the button and shows the
            // no-internet string, as the alternate callback does.
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
