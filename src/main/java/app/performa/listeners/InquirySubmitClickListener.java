/*
 * Click handler for the inquiry button. It checks connectivity and rejects empty government or
 * phone fields with a toast. Otherwise it locks enquireBtn, creates a non-cancelable
 * loadingDialog, copies both fields into governomentS and phoneS, and calls requestLoad.
 * InquiryResponseCallback later reads those same fields and unlocks the button when the request
 * fails.
 */
package app.performa.listeners;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.cashpay.R;

public class InquirySubmitClickListener implements View.OnClickListener {
    public final PerformaInquiry inquiry;

    public InquirySubmitClickListener(PerformaInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {

        NetworkUtils networkUtils = NetworkUtils.getInstance(inquiry.getApplicationContext());
        if (networkUtils.isConnected()) {
            // Stops when either field matches ViewUtils.isEmpty, so that no request is sent for that input.
            if (ViewUtils.isEmpty(inquiry.governmentInput)
                    || ViewUtils.isEmpty(inquiry.teleNumberInput)) {


                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Locking the button before requestLoad keeps a second tap from sending a
                // duplicate request while one is pending.
                inquiry.enquireBtn.setClickable(false);
                inquiry.loadingDialog = new LoadingDialog(inquiry);
                inquiry.loadingDialog.setCancelable(false);
                // Stored before requestLoad so the response callback can pass both values on to
                // PerformaPay.
                inquiry.governomentS = inquiry.governmentInput.getText().toString();
                inquiry.phoneS = inquiry.teleNumberInput.getText().toString();
                inquiry.requestLoad();
            }

        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
