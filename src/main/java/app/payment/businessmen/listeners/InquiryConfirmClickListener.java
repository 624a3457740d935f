/*
 * Starts a bill inquiry when the confirm button is tapped. If the device is online and the client
 * code field is filled, it disables the button, shows a loading dialog and sends the code to the
 * invoice API asynchronously. The dialog and the saved code are stored on the inquiry screen, so
 * InquiryResponseCallback can dismiss the dialog, re-enable the button and pass the code on to
 * payment.
 */
package app.payment.businessmen.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.cashpay.R;

public class InquiryConfirmClickListener implements View.OnClickListener {

    private final BusinessMenInquiry inquiry;

    public InquiryConfirmClickListener(BusinessMenInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        NetworkUtils networkUtils = NetworkUtils.getInstance(inquiry.getApplicationContext());
        if (networkUtils.isConnected()) {
            if (app.util.ViewUtils.isEmpty(inquiry.clientCodeInput))
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f),
                        Toast.LENGTH_SHORT).show();
            else {
                // Blocks repeat taps while the request is in flight; the response callback makes
                // the button clickable again.
                inquiry.enquiryButton.setClickable(false);
                inquiry.requestHandler = new LoadingDialog(inquiry);
                inquiry.requestHandler.show(true);
                inquiry.pendingCode = inquiry.clientCodeInput.getText().toString();
                ApiClientProvider.getInstance().getApi()
                        .getInvoiceWithShipping("v2", "", inquiry.userId, inquiry.secretKey, inquiry.serviceId,
                                inquiry.pendingCode, "")
                        .enqueue(new InquiryResponseCallback(inquiry));
            }
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
