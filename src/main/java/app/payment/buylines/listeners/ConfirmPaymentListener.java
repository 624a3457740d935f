/*
 * Sends the payment order when the confirmation dialog's confirm button is pressed. It uses the
 * fields ConfirmPayListener filled and hands the reply to PaymentResponseCallback through
 * Retrofit's asynchronous enqueue.
 */
package app.payment.buylines.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.cashpay.R;

import app.model.payment.PayBill;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import retrofit2.Call;

public class ConfirmPaymentListener implements View.OnClickListener{
    private final BuyLines buyLines;

    public ConfirmPaymentListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(buyLines.getApplicationContext()).isConnected()) {
            // Disabling the button stops a second order while this one is in flight;
            // PaymentResponseCallback makes it clickable again on its failure paths.
            buyLines.secondaryButton.setClickable(false);
            buyLines.linesRequest = new LoadingDialog(buyLines);
            // The loading dialog cannot be cancelled by the user; PaymentResponseCallback
            // dismisses it through its dialog field once the call finishes.
            buyLines.linesRequest.setCancelable(Boolean.FALSE);

            Call<PayBill> call = buyLines.apiClient.orderMobileNumber(buyLines.selectedLine, buyLines.userPassword, buyLines.userName, buyLines.lineCode, buyLines.amountText, buyLines.lineType);
            call.enqueue(new PaymentResponseCallback(buyLines));
        } else {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
