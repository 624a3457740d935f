/*
 * Handles the reply to a renewal payment call made by the activity it holds, and updates that
 * activity's screen from the result. onFailure and onResponse each dismiss the progress dialog
 * first. onResponse then disables submit before reading the reply. A "Success" status stores the
 * invoice id and shows a print prompt whose buttons pass control to a print listener or a
 * result-screen listener. The exact secret-key error logs out through sessionHelper, and any other
 * outcome makes submit clickable again and shows a message.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.util.ViewUtils;
import app.common.network.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewFlexResponseCallback implements Callback<PayBill> {
    /**
     * The activity that made the call; its progress dialog, submit button, sessionHelper and
     * operationNumber field are used directly from here.
     */
    public final RenewFlex renewFlex;

    public RenewFlexResponseCallback(RenewFlex renewFlex) {
        this.renewFlex = renewFlex;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Dismissed first so no spinner remains once the call has failed.
        renewFlex.progressHelper.progressDialog.dismiss();

        renewFlex.submitButton.setClickable(true);
        // A SocketTimeoutException shows the not-connected text, an ApiException the error-retry
        // text, and anything else the try-again text, each as a long toast.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(renewFlex, renewFlex.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ApiException)
            Toast.makeText(renewFlex, renewFlex.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(renewFlex, renewFlex.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        renewFlex.progressHelper.progressDialog.dismiss();

        // Submit stays disabled here; only the non-success branches below re-enable it.
        renewFlex.submitButton.setClickable(false);
        // isSuccessful holds for HTTP 200 to 299; a 2xx reply with no body is treated the same as
        // an error code.
        if (response.isSuccessful() && response.body() != null) {
            String response1 = response.body().response;
            String message = response.body().message;
            // Case-sensitive comparison, so this branch runs only for the exact string "Success".
            if (response1.equals("Success")) {
                // Written before the prompt is built, so it is already set when either prompt
                // button fires.
                renewFlex.operationNumber = response.body().invoiceId;

                Toast.makeText(renewFlex, message, Toast.LENGTH_LONG).show();

                // Ask whether the receipt should be printed
                AlertDialog.Builder builder = new AlertDialog.Builder(renewFlex);
                builder.setMessage(renewFlex.getResources().getString(R.string.donePrint));
                builder.setPositiveButton(renewFlex.getResources().getString(R.string.yes), new RenewFlexPrintDialogListener(renewFlex));
                builder.setNegativeButton(renewFlex.getResources().getString(R.string.no), new RenewFlexResultClickListener(renewFlex));
                // The buttons are styled only after show(), since an AlertDialog creates them when
                // it is shown and getButton has nothing to return before that.
                AlertDialog alertDialog = builder.show();
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(renewFlex.getResources().getColor(R.color.appColor));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(renewFlex.getResources().getColor(R.color.appColor));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
                // Both buttons get wrap-content sizing with 10-pixel left and right margins,
                // applied through ViewUtils.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                ViewUtils.setButtonLayoutParams(alertDialog, DialogInterface.BUTTON_NEGATIVE, params, DialogInterface.BUTTON_POSITIVE, params);

            } else if (response1.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Session is no longer valid: clear it and go back to login
                renewFlex.sessionHelper.logout();
                Intent intent = new Intent(renewFlex, Login.class);
                // The secret-key text must match exactly, trailing space included. NEW_TASK with
                // CLEAR_TASK clears the back stack, so the user cannot go Back into the renewal
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                renewFlex.startActivity(intent);
            } else {
                // Covers any other status, such as "Error" with a different message: the user can
                // retry, and the server's own text is shown.
                renewFlex.submitButton.setClickable(true);
                Toast.makeText(renewFlex, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            // Covers a non-2xx code or an empty body: submit is enabled again and a fixed retry
            // message is shown.
            renewFlex.submitButton.setClickable(true);
            Toast.makeText(renewFlex, renewFlex.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
