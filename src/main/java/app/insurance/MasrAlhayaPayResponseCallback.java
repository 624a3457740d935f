/*
 * Handles the pay reply for service "419"; PaySubmitClickListener attaches it in that case. Every
 * path dismisses the loader dialog. On "Success" it shows the paid toast, stores the invoice id
 * and prints according to printerType. An "Error" status with the exact secret-key message clears
 * the session and restarts at Login. Other outcomes re-enable the pay button and show a toast.
 */
package app.insurance;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class MasrAlhayaPayResponseCallback implements Callback<PayBill> {
    public final PayInsurances activity;

    public MasrAlhayaPayResponseCallback(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        activity.loaderHelper.dialog.dismiss();
        // The pay listener disabled this button before sending, so a failed call must restore it
        // to allow a retry.
        activity.payButton.setClickable(true);

        // A timeout, a ServerError failure and any other failure each show a different message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        activity.loaderHelper.dialog.dismiss();
        // A non-2xx code or a null body goes to the generic retry toast at the bottom.
        if (response.isSuccessful() && response.body() != null) {

            String paymentStatus = response.body().response, message = response.body().message;
            if (paymentStatus.equals("Success")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The pay button is left disabled on success, so the same bill cannot be sent a
                // second time from this screen.
                activity.operationNumber = response.body().invoiceId;
                // Printing goes by printerType: "wireless" uses the static printReceipt,
                // "bluetooth" uses printerConnection, and any other value prints nothing.
                if (activity.printerType.equals("wireless")) {
                    PayInsurances.printReceipt(activity);
                } else if (activity.printerType.equals("bluetooth")) {
                    // The print call goes through the activity's printer object; this callback
                    // does not wait for it to finish.
                    activity.printer.print();
                }

            } else if (paymentStatus.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Clearing the session before Login starts means the sign-in screen opens with
                // nothing stored.
                activity.lookupHelper.clearSession();

                Intent l = new Intent(activity, Login.class);
                l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(l);
            } else {
                // The server's own message is shown, and the button is made clickable again so the
                // user can retry.
                activity.payButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
