/*
 * Starts the advertisement flow when the pay button is tapped. It checks connectivity and that all
 * ten form fields are filled, then copies the field texts onto the activity and asks the server
 * for the bill. The reply goes to AdvertisementSubmitCallback, which shows the confirmation
 * dialog.
 */
package app.broker.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.cashpay.R;

public class AdvertisementSubmitListener implements View.OnClickListener {
    public final BrokerAdvertisements advertisements;

    public AdvertisementSubmitListener(BrokerAdvertisements activity) {
        advertisements = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(advertisements.getApplicationContext()).isConnected()) {
            // One empty input among the ten is enough to skip the request and show the
            // fill-all-fields toast.
            if (!ViewUtils.isEmpty(advertisements.name) && !ViewUtils.isEmpty(advertisements.nationalId) && !ViewUtils.isEmpty(advertisements.lineType) && !ViewUtils.isEmpty(advertisements.number) && !ViewUtils.isEmpty(advertisements.notes) && !ViewUtils.isEmpty(advertisements.subject) && !ViewUtils.isEmpty(advertisements.format) && !ViewUtils.isEmpty(advertisements.mobileNumber) && !ViewUtils.isEmpty(advertisements.value) && !ViewUtils.isEmpty(advertisements.address)) {
                // payButton stays unclickable until AdvertisementSubmitCallback re-enables it on
                // an error path.
                advertisements.payButton.setClickable(false);
                // A fresh LoadingDialog is created on each submit; both callbacks dismiss its
                // dialog, and AdvertisementConfirmListener reuses this same instance for the
                // payment step.
                advertisements.requestHelper = new LoadingDialog(advertisements);
                advertisements.requestHelper.setLoading(false);
                // Inputs go to differently named fields, e.g. value to subjectText and name to
                // lineText; only subjectText goes into the enquiry, and the other nine are held
                // for the payment request.
                advertisements.subjectText = advertisements.value.getText().toString();
                advertisements.lineText = advertisements.name.getText().toString();
                advertisements.numberText = advertisements.nationalId.getText().toString();
                advertisements.valueText = advertisements.mobileNumber.getText().toString();
                advertisements.formatText = advertisements.number.getText().toString();
                advertisements.notesText = advertisements.lineType.getText().toString();
                advertisements.nationalIdText = advertisements.format.getText().toString();
                advertisements.addressText = advertisements.subject.getText().toString();
                advertisements.remarksText = advertisements.notes.getText().toString();
                advertisements.nameText = advertisements.address.getText().toString();
                // Ask the server for the bill details before showing the confirmation dialog
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", advertisements.subjectText, advertisements.phone, advertisements.userName, advertisements.serviceId, "", "").enqueue(new AdvertisementSubmitCallback(advertisements));
            } else {
                Toast.makeText(advertisements, advertisements.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(advertisements, advertisements.getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
        }
    }
}
