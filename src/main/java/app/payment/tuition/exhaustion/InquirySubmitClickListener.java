/*
 * Starts a bill inquiry from the exhaustion-absence inquiry screen. When the device is online and
 * the national id field is not empty, it disables the inquiry button, shows a new LoadingDialog
 * stored on the screen, and enqueues the inquiry call. InquiryResponseCallback handles the reply.
 */
package app.payment.tuition.exhaustion;

import android.view.View;
import android.widget.Toast;

import app.model.enquiry.ModelEnquiry;
import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.cashpay.R;

import retrofit2.Call;

public class InquirySubmitClickListener implements View.OnClickListener{

    public final ExhaustionAbsenceInquiry inquiry;

    public InquirySubmitClickListener(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(inquiry.getApplicationContext()).isConnected()) {
            // The id is stored on the screen before it is checked, and InquiryResponseCallback
            // later forwards this same value as the NationalID extra.
            inquiry.nationalId = inquiry.nationalIdInput.getText().toString();

            if (inquiry.nationalId.isEmpty()) {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button before enqueuing blocks a second tap;
                // InquiryResponseCallback re-enables it on every path except success and session
                // expiry.
                inquiry.enquiryButton.setClickable(false);
                inquiry.repository = new LoadingDialog(inquiry);
                inquiry.repository.show(false);

                Call<ModelEnquiry> enquiryCall = ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", inquiry.serviceId, inquiry.userId, inquiry.userToken,
                        "322", inquiry.nationalId, "");
                enquiryCall.enqueue(new InquiryResponseCallback(inquiry));
            }


        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }

    }
}
