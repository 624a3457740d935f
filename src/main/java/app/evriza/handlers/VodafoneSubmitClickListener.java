/*
 * Submit handler for the Vodafone charge form. It checks connectivity, then a non-empty
 * 11-character phone number, then a card type selection within serviceList. Only when all pass
 * does it store the phone number and the chosen card's amount and code on the activity and request
 * an invoice, with VodafoneChargeCallback handling the reply.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class VodafoneSubmitClickListener implements View.OnClickListener {
    public final ChargeVodafoneMard activity;

    public VodafoneSubmitClickListener(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final NetworkUtils networkUtils = NetworkUtils.getInstance(activity.getApplicationContext());
        if (networkUtils.isOnline()) {
            if (activity.phoneInput.getText().toString().isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (activity.phoneInput.getText().toString().length() != 11) {
                Toast.makeText(activity, activity.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
            } else if (activity.cardTypeSpinner.getSelectedItemId() < 0
                    || activity.cardTypeSpinner.getSelectedItemId() >= activity.serviceList.size()) {
                // Reached when the selected id is negative or past the end of serviceList, e.g. id
                // 5 with five services.
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button before the request stops a second tap from sending a
                // duplicate invoice request; nothing here turns it back on.
                activity.enquiryButton.setClickable(false);
                // No LoadingDialog is created here, so progressHelper must already be set, as
                // VodafoneOperatorSelectedListener does.
                activity.progressHelper.setLoading(false);
                activity.phoneNumber = activity.phoneInput.getText().toString();
                //get pendingCode
                activity.pendingCode = activity.serviceList.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).amount;
                // The long item id becomes an int index through its text, e.g. id 2 gives "2" and
                // serviceList.get(2).
                activity.offerCode = activity.serviceList.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).code;

                activity.apiService.getInvoiceWithShipping("v2", activity.pendingCode,
                                activity.agentId, activity.operatorName,
                                activity.operatorCode, "", "")
                        .enqueue(new VodafoneChargeCallback(activity));
            }
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
