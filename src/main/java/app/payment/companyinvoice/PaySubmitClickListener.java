/*
 * Starts a company invoice payment when a network is available: it disables the pay button, shows
 * a dialog and enqueues the request, leaving PayResponseCallback to dismiss the dialog and restore
 * the button.
 */
package app.payment.companyinvoice;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.utils.LoadingDialog;

import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.cashpay.R;

public class PaySubmitClickListener implements View.OnClickListener {

    public final CompanyInvoicesPay pay;

    public PaySubmitClickListener(CompanyInvoicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(pay.getApplicationContext()).isConnected()) {
            //start payment process
            pay.payButton.setClickable(false);
            pay.paymentDialog = new LoadingDialog(pay);
            pay.paymentDialog.show(false);

            //send request pay
            ApiClientProvider.getInstance().getApi()
                    .payCompanyInvoice(pay.userCode, pay.userName, pay.phone)
                    .enqueue(new PayResponseCallback(pay));
        } else {
            //no internet
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
