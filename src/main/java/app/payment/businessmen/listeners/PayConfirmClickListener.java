/*
 * Sends the payment request when the pay button is tapped, using the client, charge, total and fee
 * values already held on the pay screen. While online, the button is disabled and a loading dialog
 * is stored in paymentRequest, so PayResponseCallback can dismiss it and decide whether to
 * re-enable the button. Offline, nothing is sent and the button stays enabled.
 */
package app.payment.businessmen.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.cashpay.R;

public class PayConfirmClickListener implements View.OnClickListener {

    private final BusinessMenPay pay;

    public PayConfirmClickListener(BusinessMenPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        NetworkUtils networkUtils = NetworkUtils.getInstance(pay.getApplicationContext());
        if (networkUtils.isConnected()) {
            pay.payButton.setClickable(false);
            pay.paymentRequest = new LoadingDialog(pay);
            pay.paymentRequest.show(false);
            ApiClientProvider.getInstance().getApi()
                    .payInvoice(pay.userId, pay.secretKey, pay.serviceId, pay.clientCode, "",
                            pay.chargeValue, pay.totalCost, pay.feeValue, pay.clientName, "", "")
                    .enqueue(new PayResponseCallback(pay));
        } else
            Toast.makeText(pay, pay.getResources().getText(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
    }
}
