/*
 * Checks the phone field on the inquiry activity and starts the asynchronous bill inquiry, whose
 * reply InquiryCallback handles. Before enqueueing, it stores the entered number, shows a loading
 * dialog and disables the result button. The callback dismisses that dialog, and it re-enables the
 * button on every outcome except moving to the pay or login screen.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.cashpay.R;

public class InquirySubmitListener implements View.OnClickListener {
    public final BeinSportInquiry inquiry;

    public InquirySubmitListener(BeinSportInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(inquiry.getApplicationContext()).isConnected()) {
            // Offline or with an empty field, nothing is sent: only a toast appears and the
            // activity state is left unchanged.
            if (app.util.ViewUtils.isEmpty(inquiry.phoneInput)) {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                inquiry.pendingValue = inquiry.phoneInput.getText().toString();
                inquiry.inquiryData = new LoadingDialog(inquiry);
                inquiry.inquiryData.show(Boolean.FALSE);

                inquiry.showResultButton.setClickable(false);
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", "", inquiry.userPassword, inquiry.userName, "127", inquiry.pendingValue, "").enqueue(new InquiryCallback(inquiry));
            }
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
