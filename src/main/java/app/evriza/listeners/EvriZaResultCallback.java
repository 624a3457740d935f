/*
 * Retrofit callback for the payInvoice request, and every outcome first dismisses the progress
 * dialog. On Success it stores the invoice id as operationNumber and asks in an AlertDialog
 * whether to print. Yes goes to PrintReceiptClick, which puts operationNumber on the receipt; no
 * goes to ReceiptDoneClick, which opens Result. A secret-key error clears the session and restarts
 * at Login in a cleared task. Other errors re-enable confirmButton and show a toast.
 */
package app.evriza.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.R;

import app.model.payment.PayBill;
import app.util.ViewUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;
import androidx.appcompat.app.AlertDialog;

public class EvriZaResultCallback implements Callback<PayBill> {

    public final EvriZa charge;

    public EvriZaResultCallback(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        charge.progressDialog.dialog.dismiss();
        // Network failures only show a toast; confirmButton keeps the disabled state that
        // EvriZaRequestClick set.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        charge.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            // The response field must be non-null, since equals is called on it below.
            String status = response.body().response;
            String message = response.body().message;

            if (status.equals("Success")) {
                // The invoice id is stored before the print prompt appears, so PrintReceiptClick
                // can read it whichever button is pressed later.
                charge.operationNumber = response.body().invoiceId;
                Toast.makeText(charge, message,
                        Toast.LENGTH_LONG).show();
                AlertDialog.Builder createAlert = new AlertDialog.Builder(charge);
                String txtPrint = charge.getResources().getString(R.string.donePrint);
                createAlert.setMessage(txtPrint);
                createAlert.setPositiveButton(charge.getResources().getString(R.string.yes), new PrintReceiptClick(charge));
                createAlert.setNegativeButton(charge.getResources().getString(R.string.no), new ReceiptDoneClick(charge));
                AlertDialog showAlert = createAlert.show();
                // Button colours are set after show(), because the buttons only exist once the dialog
                // is built.
                showAlert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(charge.getResources().getColor(R.color.appColor));
                showAlert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(charge.getResources().getColor(R.color.appColor));
                showAlert.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
                showAlert.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
                // Both buttons share one WRAP_CONTENT layout with 10-pixel side margins, which
                // ViewUtils.setDialogLayout applies to the negative and positive buttons.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 0, 10, 0);
                ViewUtils.setDialogLayout(showAlert, DialogInterface.BUTTON_NEGATIVE, layoutParams, DialogInterface.BUTTON_POSITIVE, layoutParams);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                charge.sessionInfo.clear();
                Intent intent = new Intent(charge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                charge.startActivity(intent);
            } else {
                // This undoes the setClickable(false) that EvriZaRequestClick applied before
                // sending the request.
                charge.confirmButton.setClickable(true);
                Toast.makeText(charge, message, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            charge.confirmButton.setClickable(true);
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
