/*
 * Checks connectivity and the insurance-number field, then sends the inquiry. When a number is
 * present, it disables the details button and creates a non-cancelable loading dialog before
 * enqueuing. InquiryResponseCallback depends on both, because it dismisses that dialog and
 * re-enables that button.
 */
package app.insurance;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class InquirySubmitClickListener implements View.OnClickListener {
    public final InquiryInsurances activity;

    public InquirySubmitClickListener(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {

            // Kept on the activity rather than in a local variable, because the response callback
            // later passes this value to the pay screen.
            activity.lookupResultThree = activity.insuranceNumberInput.getText().toString();

            // Only emptiness is tested: "   " is not empty, so it passes and is sent as typed.
            if (activity.lookupResultThree.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();

            } else {
                activity.showDetailsButton.setClickable(false);
                // Must be assigned before enqueue, because both callback paths call
                // detailsHelper.dialog.dismiss().
                activity.detailsHelper = new LoadingDialog(activity);
                activity.detailsHelper.setCancelable(Boolean.FALSE);

                // Send inquiry request to API
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", "", activity.agentId, activity.secretKey, activity.serviceId, activity.lookupResultThree, "")
                        .enqueue(new InquiryResponseCallback(activity));
            }

        } else {
            // Offline clicks change nothing on the screen apart from this toast; the button stays
            // clickable.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
