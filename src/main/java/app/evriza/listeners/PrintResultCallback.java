/*
 * Handles the reply to payInvoice sent by ConfirmClickListener. Each path first dismisses the
 * progress dialog. Failures and non-success replies re-enable secondaryButton and show a message.
 * A session-key error clears the session and goes to Login. On "Success" the invoice id is kept as
 * the operation number, and a yes/no prompt is raised. Yes leads to PrintClickListener and no
 * leads to ResultClickListener.
 */
package app.evriza.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrintResultCallback implements Callback<PayBill> {
    private final EvriZaTotal activity;

    public PrintResultCallback(EvriZaTotal activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Same handling as the enquiry failure, except the button re-enabled is the confirm button
        // from the details dialog.
        activity.unusedHelper.dialog.dismiss();
        activity.secondaryButton.setClickable(true);
        if ((t instanceof SocketTimeoutException)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if ((t instanceof ServerError)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        activity.unusedHelper.dialog.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            activity.secondaryButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        String myResponse = response.body().response;
        String myMessage = response.body().message;
        if (myResponse.equals("Success")) {
            // Stored before the prompt appears because PrintClickListener prints operationNumber
            // on the receipt.
            activity.operationNumber = response.body().invoiceId;
            Toast.makeText(activity, myMessage, Toast.LENGTH_LONG).show();
            // Show dialog of printing
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.donePrint));
            builder.setPositiveButton(activity.getResources().getString(R.string.yes), new PrintClickListener(activity));
            builder.setNegativeButton(activity.getResources().getString(R.string.no), new ResultClickListener(activity));
            // show() creates the dialog. getButton gives the buttons only once the dialog exists,
            // so all styling below has to come after this call.
            AlertDialog alertDialog = builder.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.appColor));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.appColor));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
            // One LayoutParams object is shared by both buttons, giving them wrap-content size and
            // 10-pixel left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(params);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(params);
        } else if (myResponse.equals("Error")) {
            // A session failure clears the stored session and opens Login on a new, cleared task;
            // the confirm button stays disabled.
            if ("Invalied SecretKey ".equals(myMessage)) {
                activity.sm.clearSession();
                Intent intentLogin = new Intent(activity, Login.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intentLogin);
            } else {
                activity.secondaryButton.setClickable(true);
                Toast.makeText(activity, myMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.secondaryButton.setClickable(true);
            Toast.makeText(activity, myMessage, Toast.LENGTH_SHORT).show();
        }

    }
}
