/*
 * Click handler for the pay button. When online, it locks the button, gives the payment activity a
 * fresh non-cancelable loading dialog and sends the pay request. When offline, it only shows a
 * toast and leaves the button as it was.
 */
package app.quabevia.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesPayment;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class PaymentSubmitListener implements View.OnClickListener {
    public final InternetCodesPayment payment;

    public PaymentSubmitListener(InternetCodesPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        if(NetworkUtils.getInstance(payment.getApplicationContext()).isConnected()){
            payment.payButton.setClickable(false);
            // A new dialog replaces the field, so PaymentCallback dismisses this one.
            payment.loadingDialog = new LoadingDialog(payment);
            payment.loadingDialog.setCancelable(false);
            // Arguments are positional, with empty strings in four of the slots.
            payment.payQuabeVia(payment.userKey, payment.customerId,
                    payment.serviceId , "", "", payment.amountText,  payment.total,
                    payment.commission, "", "", payment.serviceValue);

        }else{
            Toast.makeText(payment, payment.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
