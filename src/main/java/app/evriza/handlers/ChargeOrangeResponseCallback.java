/*
 * Handles the reply to a bill-payment call made by the charge activity it holds, and updates that
 * activity's screen from it. Retrofit calls either onResponse or onFailure once per call, and both
 * begin by dismissing the activity's progress dialog. A reply whose status is "Success" stores the
 * invoice id and opens a print prompt whose two buttons pass control to separate listeners. The
 * exact secret-key error logs the user out. Every other outcome makes the submit button clickable
 * again and shows a message, while the success path leaves it as it was.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.util.ViewUtils;
import app.common.network.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeOrangeResponseCallback implements Callback<PayBill> {
    /**
     * The activity that made the call; its progress dialog, submit button, session manager and
     * operationNumber field are read and written directly from here.
     */
    public final ChargeOrangeAhsnNas orangeCharge;

    public ChargeOrangeResponseCallback(ChargeOrangeAhsnNas orangeCharge) {
        this.orangeCharge = orangeCharge;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Dismissed before anything else so the spinner does not stay up once the call has ended.
        orangeCharge.progressHelper.progressDialog.dismiss();

        orangeCharge.submitButton.setClickable(true);
        // Transport errors arrive here: a SocketTimeoutException gets the not-connected text, an
        // ApiException gets the error-retry text, and anything else gets a generic try-again text.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(orangeCharge, orangeCharge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ApiException)
            Toast.makeText(orangeCharge, orangeCharge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(orangeCharge, orangeCharge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        orangeCharge.progressHelper.progressDialog.dismiss();

        // isSuccessful is true for HTTP codes 200 to 299; any other code, or a 2xx reply with no
        // body, falls to the generic retry branch at the end.
        if (response.isSuccessful() && response.body() != null) {
            String response1 = response.body().response;
            String message = response.body().message;
            // The status is compared as a case-sensitive string, so this branch runs for exactly
            // "Success".
            if (response1.equals("Success")) {
                // Saved on the activity before the dialog is built, so the value is already set
                // when either dialog button is pressed.
                orangeCharge.operationNumber = response.body().invoiceId;

                Toast.makeText(orangeCharge, message, Toast.LENGTH_LONG).show();

                // Ask whether the receipt should be printed
                AlertDialog.Builder builder = new AlertDialog.Builder(orangeCharge);
                builder.setMessage(orangeCharge.getResources().getString(R.string.donePrint));
                builder.setPositiveButton(orangeCharge.getResources().getString(R.string.yes), new OrangePrintDialogListener(orangeCharge));
                builder.setNegativeButton(orangeCharge.getResources().getString(R.string.no), new ChargeOrangeResultClickListener(orangeCharge));
                // show() creates and displays the dialog; getButton is called only after it
                // because an AlertDialog's buttons do not exist until it is shown.
                AlertDialog alertDialog = builder.show();
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(orangeCharge.getResources().getColor(R.color.appColor));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(orangeCharge.getResources().getColor(R.color.appColor));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
                // Both buttons get wrap-content sizing with 10-pixel left and right margins,
                // applied through ViewUtils to the negative and positive buttons alike.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                ViewUtils.setButtonLayoutParams(alertDialog, DialogInterface.BUTTON_NEGATIVE, params, DialogInterface.BUTTON_POSITIVE, params);

            } else if (response1.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Session is no longer valid: clear it and go back to login
                orangeCharge.sessionManager.logout();
                Intent intent = new Intent(orangeCharge, Login.class);
                // The message must match exactly, trailing space included. NEW_TASK together with
                // CLEAR_TASK drops the whole back stack, so Back cannot return to the charge
                // screen after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                orangeCharge.startActivity(intent);
            } else {
                // Covers any other status, such as "Error" with a different message: the user can
                // resubmit, and the server's message is shown unchanged.
                orangeCharge.submitButton.setClickable(true);
                Toast.makeText(orangeCharge, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            orangeCharge.submitButton.setClickable(true);
            Toast.makeText(orangeCharge, orangeCharge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
