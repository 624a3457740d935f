/*
 * Handles the tap on the confirm button in the donation summary dialog. When the device reports a
 * connection, it locks the send button, shows the loader, closes the dialog and sends the payment
 * request built from the fragment's fields. The reply goes to EgyptPaymentCallback. When there is
 * no connection, it shows a toast and the dialog stays open.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ConfirmPayClickListener implements View.OnClickListener {
    public final EgyptDonationFragment owner;
    public final Dialog dialog;

    public ConfirmPayClickListener(EgyptDonationFragment owner, Dialog dialog) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The connection check runs before any UI change, so an offline tap leaves the button, the
        // loader and the dialog as they were.
        boolean isConnecting = NetworkUtils.getInstance(owner.getActivity().getApplicationContext()).isConnected();
        if(isConnecting) {
            owner.sendButton.setEnabled(false);
            owner.loader.show(false);
            dialog.dismiss();
            // Every argument comes from fields on the fragment. EnquiryCallback fills some of them
            // from the enquiry reply, so this request depends on that enquiry having succeeded
            // first.
            ApiClientProvider.getInstance().createApi().payDonation(owner.userId, owner.userToken, owner.billAmount, owner.serviceCostText,
                    owner.projectIndex, owner.operationRef, owner.totalCostText, owner.donorName, owner.projectName, owner.regionCode)
                    .enqueue(new EgyptPaymentCallback(owner));
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
