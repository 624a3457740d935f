/*
 * Validates the entered company code and, when a network is available, sends the enquiry request
 * asynchronously, with EnquiryResponseCallback handling the reply on the same activity.
 */
package app.payment.companyinvoice;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.utils.LoadingDialog;

import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.cashpay.R;

public class EnquirySubmitClickListener implements View.OnClickListener{

    public final CompanyInvoiceEnquiry enquiry;

    public EnquirySubmitClickListener(CompanyInvoiceEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(enquiry.getApplicationContext()).isConnected()) {
            // The code is stored on the activity before validation so the callback can later pass
            // it to the payment screen as the "Phone" extra.
            enquiry.companyCode = enquiry.phoneComp.getText().toString();
            if (enquiry.companyCode.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();

            } else {
                //show dialog
                enquiry.puyInvoices.setClickable(false);
                // Disabling the button and showing a fresh dialog before enqueueing blocks
                // duplicate submissions; the callback dismisses this dialog and re-enables the
                // button on its error paths.
                enquiry.loadingDialog = new LoadingDialog(enquiry);
                enquiry.loadingDialog.show(false);

                //send enquiry request
                ApiClientProvider.getInstance().getApi()
                        .getCompanyInvoices(enquiry.userId, enquiry.key, enquiry.companyCode)
                        .enqueue(new EnquiryResponseCallback(enquiry));
            }
        } else {
            //no internet
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
