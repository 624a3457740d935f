/*
 * Handles the reply to the Etisalat payment request that EtisalatConfirmClickListener sends. Every
 * path first closes the progress dialog. A Success reply stores the invoice id, shows the server
 * message and asks whether to print; yes goes to EtisalatPrintClickListener and no goes to
 * EtisalatResultDialogListener. A key error clears the session and opens login in a new task. A
 * failed call, a non-2xx reply or any other status re-enables the enquiry button and shows a
 * toast.
 */
package app.evriza.handlers;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class EtisalatPaymentCallback implements Callback<PayBill> {
    public final ChargeEtisalatMard activity;
    public EtisalatPaymentCallback(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        this.activity.progressHelper.dialog.dismiss();
        // The enquiry button is turned back on so the payment can be retried after a failure; the
        // confirm button belongs to the dialog that is already closed.
        this.activity.enquiryButton.setClickable(true);
        // The mapping matches the enquiry callback: a timeout gives notConnect, a Volley
        // ServerError gives err_try, and anything else gives try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        this.activity.progressHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String responesStr = response.body().response;
            String message = response.body().message;
            // Only an exact, case-sensitive Success counts as paid; any other text takes one of
            // the error branches.
            if (responesStr.equals("Success")) {
                // The invoice id is saved on the activity before the print question is built, so
                // it is set by the time either answer runs.
                this.activity.operationNumber = response.body().invoiceId;
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
                // Ask whether to print the receipt
                ChargeEtisalatMard activity = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String printQuestion = activity.getResources().getString(R.string.donePrint);
                builder.setMessage(printQuestion);
                builder.setPositiveButton(activity.getResources().getString(R.string.yes), new EtisalatPrintClickListener(activity));
                builder.setNegativeButton(activity.getResources().getString(R.string.no), new EtisalatResultDialogListener(activity));
                // show() returns the dialog it created, and its buttons are styled only after this
                // call.
                AlertDialog printDialog = builder.show();
                // Both buttons get the app colour and the button background, and they share one
                // params object with 10-pixel left and right margins.
                printDialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.appColor));
                printDialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.appColor));
                printDialog.getButton(-1).setBackgroundResource(R.drawable.button);
                printDialog.getButton(-2).setBackgroundResource(R.drawable.button);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(10, 0, 10, 0);
                printDialog.getButton(-2).setLayoutParams(params);
                printDialog.getButton(-1).setLayoutParams(params);
            } else if (responesStr.equals("Error") && "Invalied SecretKey ".equals(message)) {
                this.activity.sm.clear();
                Intent intent = new Intent(this.activity, Login.class);
                // These flags start login in a fresh task, so the back button cannot return to the
                // payment screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
            } else {
                // The enquiry stays disabled after success, which prevents paying again. It is
                // turned back on only for errors.
                this.activity.enquiryButton.setClickable(true);
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body lands here and gets the generic pleaseTryagain
            // toast.
            this.activity.enquiryButton.setClickable(true);
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
