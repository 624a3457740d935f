/*
 * Click handler that validates the meter number and sends the bill enquiry. It stores the entered
 * values on the GeneralFacilitiesEnquiry activity so that EnquiryResponseCallback can forward them
 * later. It disables the enquiry button, shows a loading dialog, and enqueues the request with a
 * callback bound to the same activity.
 */
package app.payment.facilities;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class EnquirySubmitClickListener implements View.OnClickListener {
    public final GeneralFacilitiesEnquiry enquiry;

    public EnquirySubmitClickListener(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        // Without a connection only a toast is shown, and no state on the activity changes.
        if (NetworkUtils.getInstance(this.enquiry.getApplicationContext()).isConnected()) {
            // The value is saved on the activity before validation, so it is overwritten even when
            // it turns out to be empty.
            this.enquiry.pendingValue = this.enquiry.meterNumberInput.getText().toString();
            // An empty meter number shows a toast and sends nothing; the button stays enabled.
            if (this.enquiry.pendingValue.isEmpty()) {
                Toast.makeText(this.enquiry,this.enquiry.getResources().getString(R.string.fill_all_f),Toast.LENGTH_SHORT).show();

            } else {
                // The button stays disabled until EnquiryResponseCallback re-enables it on
                // failure, which blocks double submission.
                this.enquiry.enquiryButton.setClickable(false);

                // The dialog must be stored in requestHandler because the callback dismisses
                // requestHandler.dialog.
                this.enquiry.requestHandler = new LoadingDialog(this.enquiry);
                this.enquiry.requestHandler.show(true);

                // Only billsId "232" reads the meter reading input. For other ids,
                // pendingReference keeps whatever value it held before and is still sent.
                if (this.enquiry.billsId.equals("232")) {
                    this.enquiry.pendingReference=this.enquiry.meterReadingInput.getText().toString();
                    this.enquiry.meterReadingLayout.setVisibility(View.VISIBLE);
                } else this.enquiry.meterReadingLayout.setVisibility(View.GONE);

                ApiClientProvider.getInstance().createApi().getInvoiceWithShipping(
                        "v2",
                        this.enquiry.serviceId,
                        this.enquiry.userCode,
                        this.enquiry.userId,
                        this.enquiry.billsId,
                        this.enquiry.pendingValue,
                        this.enquiry.pendingReference).enqueue(
                        new EnquiryResponseCallback(this.enquiry)
                );

            }
        } else Toast.makeText(this.enquiry,this.enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
