/*
 * Sends the advertisement payment once the user confirms the bill dialog. On a tap it checks
 * connectivity, then locks the confirm button and dismisses the dialog. It builds the payment
 * request from the form and bill values stored on the activity and hands the reply to
 * AdvertisementPaymentCallback. That callback re-enables the button on every outcome that does not
 * leave the screen.
 */
package app.broker.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.cashpay.R;

public class AdvertisementConfirmListener implements View.OnClickListener {
    public final BrokerAdvertisements advertisements;
    public final Dialog dialog;

    public AdvertisementConfirmListener(BrokerAdvertisements activity, Dialog dialog) {
        advertisements = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(advertisements.getApplicationContext()).isConnected()) {
            // Kept unclickable until AdvertisementPaymentCallback answers, so repeated taps do not
            // enqueue more payments.
            advertisements.submitButton.setClickable(false);
            advertisements.requestHelper.setLoading(false);
            dialog.dismiss();
            // AdvertisementSubmitCallback fills timeText, refText and statusText and attaches this
            // listener only after a successful enquiry, so these values are set by then.
            ApiClientProvider.getInstance().getApi().payAdvertisement(advertisements.phone, advertisements.userName, advertisements.lineText, advertisements.numberText, advertisements.nameText, advertisements.notesText, advertisements.formatText, advertisements.remarksText, advertisements.addressText, advertisements.nationalIdText, advertisements.timeText, advertisements.refText, advertisements.statusText, advertisements.valueText, advertisements.serviceId).enqueue(new AdvertisementPaymentCallback(advertisements));
        } else Toast.makeText(advertisements, advertisements.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
