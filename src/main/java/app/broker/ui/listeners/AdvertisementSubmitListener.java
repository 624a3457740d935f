package app.broker.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.LoadingDialog;
import app.util.NetworkUtils;
import common.ui.ViewUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.cashpay.R;

/**
 * Validates the advertisement form and starts the enquiry request. The payment itself is sent
 * later by AdvertisementConfirmListener.
 */
public class AdvertisementSubmitListener implements View.OnClickListener {
    public final BrokerAdvertisements advertisements;

    public AdvertisementSubmitListener(BrokerAdvertisements activity) {
        advertisements = activity;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked first, so an offline user gets the connection message even when
        // the form is incomplete.
        if (NetworkUtils.getInstance(advertisements.getApplicationContext()).isConnected()) {
            // All ten fields must be non-empty. If any one is empty, no request is made and no
            // state changes.
            if (!ViewUtils.isEmpty(advertisements.nameField) && !ViewUtils.isEmpty(advertisements.nationalIdField) && !ViewUtils.isEmpty(advertisements.lineTypeField) && !ViewUtils.isEmpty(advertisements.numberField) && !ViewUtils.isEmpty(advertisements.notesField) && !ViewUtils.isEmpty(advertisements.subjectField) && !ViewUtils.isEmpty(advertisements.formatField) && !ViewUtils.isEmpty(advertisements.mobileNumberField) && !ViewUtils.isEmpty(advertisements.valueField) && !ViewUtils.isEmpty(advertisements.addressField)) {
                // Blocks repeat taps while the enquiry is in flight. AdvertisementSubmitCallback
                // makes the button clickable again on failure or error. It does not do so on
                // success or when the session has expired.
                advertisements.payButton.setClickable(false);
                // A new LoadingDialog is made on each submit. The callbacks dismiss it through
                // requestHelper.dialog.
                advertisements.requestHelper = new LoadingDialog(advertisements);
                advertisements.requestHelper.setLoading(false);
                // These texts are copied now, so the payment uses the values from this submit even
                // if the fields are edited later. payBill sends these same fields in its own
                // argument order.
                advertisements.subjectText = advertisements.valueField.getText().toString();
                advertisements.lineText = advertisements.nameField.getText().toString();
                advertisements.numberText = advertisements.nationalIdField.getText().toString();
                advertisements.valueText = advertisements.mobileNumberField.getText().toString();
                advertisements.formatText = advertisements.numberField.getText().toString();
                advertisements.notesText = advertisements.lineTypeField.getText().toString();
                advertisements.nationalIdText = advertisements.formatField.getText().toString();
                advertisements.addressText = advertisements.subjectField.getText().toString();
                advertisements.remarksText = advertisements.notesField.getText().toString();
                advertisements.nameText = advertisements.addressField.getText().toString();
                // Ask the server for the bill details before showing the confirmation dialog
                ApiClientProvider.getInstance().getApi().enquiry("v2", advertisements.subjectText, advertisements.userId, advertisements.userToken, advertisements.serviceId, "", "").enqueue(new AdvertisementSubmitCallback(advertisements));
            } else {
                Toast.makeText(advertisements, advertisements.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(advertisements, advertisements.getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
        }
    }
}
