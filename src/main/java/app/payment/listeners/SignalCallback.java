/*
 * Handles the reply to the inquiry that SignalSubmitListener sends from the signal activity. On
 * "Success" it copies the quoted amounts and the payable flag into the activity. It then shows a
 * confirmation dialog whose yes button goes to SignalConfirmListener and whose no button goes to
 * SignalCancelListener. A session-key error leads to Login. Other errors and failures re-enable
 * the send button and show a toast.
 */
package app.payment.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.cashpay.R;

import app.model.enquiry.ModelEnquiry;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignalCallback implements Callback<ModelEnquiry> {
    public final SendSignal signal;

    public SignalCallback(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // apiClient is the LoadingDialog created in SignalSubmitListener, and it is dismissed
        // first on every path.
        signal.apiClient.dialog.dismiss();
        signal.enquirySendButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(signal, signal.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(signal, signal.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        signal.apiClient.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry r = response.body();
            String res = r.response;
            String msg = r.message;
            if (res.equals("Success")) {
                // These fields hold the amounts that SignalConfirmListener later sends to payBill.
                signal.billAmount = r.amountInServiceProvider;
                signal.serviceCost = r.serviceCost;
                signal.commission = r.commission;
                signal.totalCost = r.endUserPay;
                // balancePayable decides below whether the confirm button stays visible.
                signal.canPay = r.balancePayable;
                signal.progressDialog = new Dialog(signal);
                signal.progressDialog.requestWindowFeature(1);
                app.util.ViewUtils.setWindowBackground(0, signal.progressDialog.getWindow());
                signal.progressDialog.setContentView(R.layout.diaolg_evriza);
                TextView passport6_bill = signal.progressDialog.findViewById(R.id.passport_bill);
                TextView passport6_comm = signal.progressDialog.findViewById(R.id.passport_commision);
                TextView passport6_service = signal.progressDialog.findViewById(R.id.passport_serviceCost);
                TextView passport6_total = signal.progressDialog.findViewById(R.id.passport_totalCost);
                TextView phoneTextView = signal.progressDialog.findViewById(R.id.phone_number_air);
                LinearLayout phoneBar = signal.progressDialog.findViewById(R.id.lin_phone);
                // The phone row of this shared dialog layout is hidden for the card-number flow.
                phoneBar.setVisibility(View.GONE);
                // secondaryButton is kept on the activity because SignalConfirmListener and
                // SignalPayCallback later change whether it is clickable.
                signal.secondaryButton = signal.progressDialog.findViewById(R.id.yes);
                Button noButton = signal.progressDialog.findViewById(R.id.no);
                passport6_bill.setText(signal.billAmount);
                passport6_comm.setText(signal.commission);
                passport6_service.setText(signal.serviceCost);
                passport6_total.setText(signal.totalCost);
                phoneTextView.setVisibility(View.VISIBLE);
                // The dialog is shown before the balance check, so the amounts stay visible even
                // when payment is refused.
                signal.progressDialog.show();
                // When the balance is too low, the yes button is hidden and the no button shows
                // the not-enough-credit text, so closing is the only choice. The send button and
                // card input are opened again for another try.
                if (!signal.canPay) {
                    signal.secondaryButton.setVisibility(View.GONE);
                    noButton.setText(signal.getResources().getString(R.string.notenough_credit));
                    signal.enquirySendButton.setClickable(true);
                    signal.cardNumberInput.setEnabled(true);
                    signal.apiClient.dialog.dismiss();
                }
                // The listener is attached even when the button is gone; a GONE view receives no
                // clicks.
                signal.secondaryButton.setOnClickListener(new SignalConfirmListener(signal));

                noButton.setOnClickListener(new SignalCancelListener(signal));
            } else if (res.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                signal.userInfo.clearSession();
                // Login is started without task flags here, so it is pushed on top of the current
                // back stack.
                Intent i = new Intent(signal, Login.class);
                signal.startActivity(i);
            } else {
                // Any non-Success reply other than the session error ends here with the server's
                // own message.
                signal.enquirySendButton.setClickable(true);
                Toast.makeText(signal, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            signal.enquirySendButton.setClickable(true);
            Toast.makeText(signal, signal.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
