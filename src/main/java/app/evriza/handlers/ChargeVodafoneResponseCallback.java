/*
 * Handles the reply to a bill-payment call made by the charge activity it holds, in the same way
 * as the other charge callbacks, except that it re-enables the enquiry button rather than a submit
 * button. Each Retrofit outcome first dismisses the activity's progress dialog. A "Success" status
 * stores the invoice id and opens a print prompt that passes control to a print listener or a
 * result-screen listener. The exact secret-key error clears the session and opens login. Other
 * failures show either the server's message or a fixed resource string through
 * ViewUtils.showToast.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.util.ViewUtils;
import app.common.network.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeVodafoneResponseCallback implements Callback<PayBill> {
    /**
     * The activity that made the call; its progress dialog, enquiry button, session manager and
     * operationNumber field are used directly.
     */
    public final ChargeVodafoneMard vodafoneCharge;

    public ChargeVodafoneResponseCallback(ChargeVodafoneMard vodafoneCharge) {
        this.vodafoneCharge = vodafoneCharge;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Runs first so the spinner is gone whichever failure message follows.
        vodafoneCharge.progressHelper.progressDialog.dismiss();

        // The enquiry button is re-enabled on failure so the user can retry; the submit button
        // belongs to the dialog that is already closed.
        vodafoneCharge.enquiryButton.setClickable(true);
        // A SocketTimeoutException shows the not-connected text, an ApiException the error-retry
        // text, and any other Throwable the try-again text, each through ViewUtils with the same
        // trailing argument.
        if (t instanceof SocketTimeoutException)
            ViewUtils.showToast(vodafoneCharge, R.string.notConnect, vodafoneCharge, 1);
        else if (t instanceof ApiException)
            ViewUtils.showToast(vodafoneCharge, R.string.err_try, vodafoneCharge, 1);
        else
            ViewUtils.showToast(vodafoneCharge, R.string.try_again, vodafoneCharge, 1);
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        vodafoneCharge.progressHelper.progressDialog.dismiss();

        // isSuccessful means HTTP 200 to 299; a non-2xx code or a missing body skips to the final
        // else branch.
        if (response.isSuccessful() && response.body() != null) {
            String response1 = response.body().response;
            String message = response.body().message;
            // Case-sensitive match, so only the exact string "Success" takes this branch.
            if (response1.equals("Success")) {
                // Stored on the activity before the prompt appears, so it is already set when
                // either prompt button runs.
                vodafoneCharge.operationNumber = response.body().invoiceId;

                Toast.makeText(vodafoneCharge, message, Toast.LENGTH_LONG).show();

                // Ask whether the receipt should be printed
                AlertDialog.Builder builder = new AlertDialog.Builder(vodafoneCharge);
                builder.setMessage(vodafoneCharge.getResources().getString(R.string.donePrint));
                builder.setPositiveButton(vodafoneCharge.getResources().getString(R.string.yes), new VodafonePrintClickListener(vodafoneCharge));
                builder.setNegativeButton(vodafoneCharge.getResources().getString(R.string.no), new ChargeVodafoneResultClickListener(vodafoneCharge));
                // The buttons are styled after show() because getButton returns them only once the
                // dialog is shown.
                AlertDialog alertDialog = builder.show();
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(vodafoneCharge.getResources().getColor(R.color.appColor));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(vodafoneCharge.getResources().getColor(R.color.appColor));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
                // Wrap-content size with 10-pixel side margins, passed to ViewUtils for both the
                // negative and the positive button.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                ViewUtils.setButtonLayoutParams(alertDialog, DialogInterface.BUTTON_NEGATIVE, params, DialogInterface.BUTTON_POSITIVE, params);

            } else if (response1.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Session is no longer valid: clear it and go back to login
                vodafoneCharge.sessionManager.logout();
                Intent intent = new Intent(vodafoneCharge, Login.class);
                // The secret-key message must match exactly, trailing space included. NEW_TASK
                // with CLEAR_TASK removes every earlier screen, so Back after logout leaves the
                // app instead of returning here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                vodafoneCharge.startActivity(intent);
            } else {
                // Only failure paths re-enable the enquiry; after success it stays unclickable so
                // the charge is not sent twice.
                vodafoneCharge.enquiryButton.setClickable(true);
                Toast.makeText(vodafoneCharge, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            // Covers a non-2xx status or an empty body: the user can send the enquiry again.
            vodafoneCharge.enquiryButton.setClickable(true);
            ViewUtils.showToast(vodafoneCharge, R.string.pleaseTryagain, vodafoneCharge, 1);
        }
    }
}
