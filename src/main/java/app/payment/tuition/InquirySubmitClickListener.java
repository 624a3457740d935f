/*
 * Validates the ID typed on the inquiry screen and sends the bill inquiry. The click checks
 * connectivity and copies the input into the activity's userPhone field. Only a 14-character entry
 * goes on: the details button is locked, a new loading dialog is shown, and getInvoice is enqueued
 * with InquiryResponseCallback, which dismisses the dialog and unlocks the button where the user
 * may retry.
 */
package app.payment.tuition;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class InquirySubmitClickListener implements View.OnClickListener {

    public final InquiryExpenses activity;

    public InquirySubmitClickListener(InquiryExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {

            activity.userPhone = activity.nationalIdInput.getText().toString();
            // Length is counted in chars with no digit check, so any 14-character text passes. An
            // empty entry gets its own message before the length test.
            if (activity.userPhone.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getText(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (activity.userPhone.length() != 14) {
                Toast.makeText(activity, activity.getResources().getText(R.string.num_14), Toast.LENGTH_SHORT).show();
            } else {
                activity.showDetailsButton.setClickable(false);
                activity.loadingDialog = new LoadingDialog(activity);
                activity.loadingDialog.show(true);

                ApiClientProvider.getInstance().getApi().getInvoice("v2", activity.userPhone, activity.userKey, activity.serviceId, activity.userId).enqueue(new InquiryResponseCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
