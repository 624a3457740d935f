/*
 * Sends the payment request when the pay button in the inquiry dialog is clicked, but only if
 * NetworkUtils reports a connection; otherwise it shows a no-internet toast. The reply goes to
 * PaymentCallback, which enables the button again on failure.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class PaySendClickListener implements View.OnClickListener {
    public final DonationTotalFragment fragment;
    public final Dialog dialog;

    public PaySendClickListener(DonationTotalFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.getInstance(fragment.getActivity().getApplicationContext()).isConnected()) {
            // The pay button (nameInput) is disabled and the loading dialog made non-cancelable
            // before the request. This stops a second tap from sending a duplicate payment while
            // this one is pending.
            fragment.nameInput.setClickable(false);
            fragment.loadingDialog.setCancelable(false);
            dialog.dismiss();
            // The empty strings fill request fields this service does not use; cType carries the
            // donation type picked for charities 178-181 (pendingText, empty for the others).
            ApiClientProvider.getInstance().getApi().payInvoice(fragment.merchantId, fragment.merchantCode, fragment.serviceId,
                    fragment.mobileNumber, "", fragment.serviceCostText, fragment.phoneNumber, fragment.totalCostText,
                    "", "", fragment.pendingText)
                    .enqueue(new PaymentCallback(fragment));

        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
