/*
 * Handles the payment reply for service "258", which PayExpensesSubmitClickListener sends through
 * payTuitionFees. Both callbacks first dismiss the loading dialog held in errorHandler. Failures
 * and rejected payments re-enable the pay button and show a toast. Success stores the bill number
 * as paymentReference and starts printing according to printerType. A key rejection clears the
 * session and opens Login.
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

public class PayExpensesAlternateResponseCallback implements Callback<BillResponse> {

    public final PayExpenses activity;

    public PayExpensesAlternateResponseCallback(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillResponse> call, Throwable t) {
        activity.errorHandler.dialog.dismiss();
        activity.payButton.setClickable(true);

        // The throwable type selects one of three string resources: a timeout, a ServerError, or
        // anything else.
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
        if (response.isSuccessful() && response.body() != null) {
            String resp = response.body().response;
            String message = response.body().message;

            // On success the pay button is not re-enabled, so the same bill cannot be submitted
            // again from it.
            if (resp.equals("Success")) {
                // The reference is stored before either print path starts. A printerType other
                // than "wireless" or "bluetooth" prints nothing.
                activity.paymentReference = response.body().billNumber;
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                if (activity.printerType.equals("wireless")) {
                    PayExpenses.printReceipt(activity);
                } else if (activity.printerType.equals("bluetooth")){
                    activity.printer.startPrinting();
                }
            } else if (resp.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Only the exact message string matches. The session is cleared first, and
                // NEW_TASK with CLEAR_TASK leaves Login as the only activity in its task.
                activity.billHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                activity.payButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An unsuccessful HTTP status or an empty body shows the no-internet text, while
            // InquiryResponseCallback uses a retry message for the same case.
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
