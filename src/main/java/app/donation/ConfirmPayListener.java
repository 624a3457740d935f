package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.NetworkUtils;

/**
 * Confirms the food-bank donation dialog and submits the payment.
 */
public class ConfirmPayListener implements View.OnClickListener {

    public final FoodBankFragment donationsFragment;
    public final Dialog dialog;

    public ConfirmPayListener(FoodBankFragment donationsFragment, Dialog dialog) {
        this.donationsFragment = donationsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a connection no request is sent and the form stays as it is.
        if (NetworkUtils.getInstance(donationsFragment.k().getApplicationContext()).isConnected()) {

            // Disabled before enqueueing so a second tap cannot send a duplicate payment.
            donationsFragment.sendButton.setEnabled(false);
            donationsFragment.loadingHelper.show(false);
            dialog.dismiss();

            ApiClientProvider.getInstance().getApi()
                    .payDonation(donationsFragment.authToken, donationsFragment.userId, donationsFragment.donorName,
                            donationsFragment.phoneNumber, donationsFragment.commissionAmount,
                            donationsFragment.totalCost, donationsFragment.donationType,
                            donationsFragment.serviceCost, donationsFragment.donationValue,
                            donationsFragment.serviceCode)
                    .enqueue(new DonationPayCallback(donationsFragment));
        } else {
            Toast.makeText(donationsFragment.k(), donationsFragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
