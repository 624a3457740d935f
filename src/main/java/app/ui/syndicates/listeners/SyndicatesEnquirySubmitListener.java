/*
 * Starts a bill enquiry from SyndicatesEnquiry once two checks pass: the device is connected and
 * the number field is not empty. It then disables showResultButton, shows a fresh LoadingDialog
 * and enqueues getInvoiceWithShipping with a SyndicatesEnquiryCallback, which later dismisses that
 * dialog and re-enables the button where needed.
 */
package app.ui.syndicates.listeners;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;
import com.drarevel.cashpay.R;

import app.util.ViewUtils;

public class SyndicatesEnquirySubmitListener implements View.OnClickListener {

    private final SyndicatesEnquiry enquiry;

    public SyndicatesEnquirySubmitListener(SyndicatesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(enquiry.getApplicationContext()).isConnected()) {
            if (ViewUtils.isEmpty(enquiry.numberInput)) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled before the call, so repeated taps cannot enqueue a second enquiry while
                // one is pending.
                enquiry.showResultButton.setClickable(false);
                // A new dialog is created for each request and stored on the activity, because the
                // callback dismisses it through that field.
                enquiry.loadingDialog = new LoadingDialog(enquiry);
                enquiry.loadingDialog.show(false);
                // Saved on the activity so the callback forwards exactly the number that was
                // queried.
                enquiry.lastQuery = enquiry.numberInput.getText().toString();
                // Apart from the session token and ID, service ID and number, the arguments are
                // fixed strings: "v2" and empty strings.
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", "", enquiry.sessionToken, enquiry.sessionId,
                        enquiry.serviceId, enquiry.lastQuery, "").enqueue(new SyndicatesEnquiryCallback(enquiry));
            }
        } else
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }

}
