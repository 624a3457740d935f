/*
 * Confirm-button handler for the FoodBankFragment payment dialog. When the network is up, it
 * disables the send button, shows the loading dialog, closes the confirmation dialog and posts the
 * payment with the fragment's stored values, handing the reply to DonationPayCallback. When
 * offline, it only shows a message and leaves the dialog open.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ConfirmPayListener implements View.OnClickListener {

    public final FoodBankFragment donationsFragment;
    public final Dialog dialog;

    public ConfirmPayListener(FoodBankFragment donationsFragment, Dialog dialog) {
        this.donationsFragment = donationsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(donationsFragment.getActivity().getApplicationContext()).isConnected()) {

            // The send button is disabled before the request so a second tap cannot start another
            // payment while this one runs.
            donationsFragment.sendButton.setEnabled(false);
            donationsFragment.loadingHelper.show(false);
            dialog.dismiss();

            ApiClientProvider.getInstance().getApi()
                    .payDonation(donationsFragment.authToken, donationsFragment.userName, donationsFragment.billAmount,
                            donationsFragment.confirmationNumber, donationsFragment.paymentProgress,
                            donationsFragment.phoneNumber, donationsFragment.serviceCost,
                            donationsFragment.totalCost, donationsFragment.donationAmount,
                            donationsFragment.serviceCode)
                    .enqueue(new DonationPayCallback(donationsFragment));
        } else {
            Toast.makeText(donationsFragment.getActivity(), donationsFragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
