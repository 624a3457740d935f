package app.payment.companyinvoice;

import android.view.View;
import android.widget.Toast;

import app.client.core.network.ApiClient;
import app.client.core.util.ConnectionDetector;
import app.client.core.util.LoadingDialog;

import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.cashpay.R;

/**
 * Validates the entered code, disables the button, shows a loading dialog and sends the enquiry
 * request.
 */
public class EnquirySubmitClickListener implements View.OnClickListener{

    public final CompanyInvoiceEnquiry enquiry;

    public EnquirySubmitClickListener(CompanyInvoiceEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (ConnectionDetector.getInstance(enquiry.getApplicationContext()).isConnected()) {
            // The code typed in the phone field is stored on the activity so the response callback
            // can pass it on.
            enquiry.companyCode = enquiry.phoneField.getText().toString();
            if (enquiry.companyCode.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();

            } else {
                //show dialog
                enquiry.enquiryButton.setClickable(false);
                // The dialog is stored on the activity because EnquiryResponseCallback dismisses
                // it through that field.
                enquiry.loadingDialog = new LoadingDialog(enquiry);
                enquiry.loadingDialog.show(false);

                //send enquiry request
                ApiClient.getInstance().getApi()
                        .companyInvoiceEnquiry(enquiry.userId, enquiry.secretKey, enquiry.companyCode)
                        .enqueue(new EnquiryResponseCallback(enquiry));
            }
        } else {
            //no internet
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
