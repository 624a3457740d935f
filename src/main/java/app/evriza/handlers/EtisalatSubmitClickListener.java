/*
 * Submit handler for the Etisalat charge form. It checks connectivity, then a non-empty
 * 11-character phone number, then a spinner selection. Only when all pass does it store the phone
 * number and the chosen product's amount and code on the activity and request an invoice, with
 * EtisalatChargeCallback handling the reply.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class EtisalatSubmitClickListener implements View.OnClickListener {
    public final ChargeEtisalatMard activity;

    public EtisalatSubmitClickListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NetworkUtils networkUtils = NetworkUtils.getInstance(activity.getApplicationContext());
        if (networkUtils.isOnline()) {
            if (activity.phoneNumEtisla.getText().toString().isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT)
                        .show();
            } else if (activity.phoneNumEtisla.getText().toString().length() != 11) {
                Toast.makeText(activity, activity.getResources().getString(R.string.num_11), Toast.LENGTH_LONG)
                        .show();
            } else if (activity.cardTypeSpinner.getSelectedItemId() < 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Disabling the button before the request stops a second tap from sending a
                // duplicate invoice request; nothing here turns it back on.
                activity.enquiryButton.setClickable(false);
                // A new LoadingDialog is created on every valid submit and replaces any earlier
                // one held by the activity.
                activity.progressHelper = new LoadingDialog(activity);
                activity.progressHelper.setLoading(false);
                activity.phoneNumber = activity.phoneNumEtisla.getText().toString();
                //get pendingCode
                activity.pendingCode = activity.contactCards.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).amount;
                // The long item id becomes an int index through its text, e.g. id 3 gives "3" and
                // then 3, so item ids must equal positions in contactCards.
                activity.offerCode = activity.contactCards.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).code;

                activity.service.getInvoiceWithShipping("v2", activity.pendingCode,
                                activity.sessionToken, activity.merchantId,
                                activity.defaultServiceId, "", "")
                        .enqueue(new EtisalatChargeCallback(activity));
            }
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
