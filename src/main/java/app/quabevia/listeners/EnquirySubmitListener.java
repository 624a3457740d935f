/*
 * Click handler for the enquiry screen's submit button. When the network is up, it resolves the
 * spinner choice to a code and asks the enquiry activity for bill details; otherwise it shows a
 * no-internet toast.
 */
package app.quabevia.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesEnquiry;
import com.drarevel.cashpay.R;

public class EnquirySubmitListener implements View.OnClickListener{
    public final InternetCodesEnquiry enquiry;

    public EnquirySubmitListener(InternetCodesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(enquiry.getApplicationContext()).isConnected()) {
            long selectedId = enquiry.quabeViaSpinner.getSelectedItemId();
            // Returns silently if the code list has not arrived or the id is not a valid index.
            // With three codes, ids 0 to 2 pass, while 3 or a negative id returns.
            if (enquiry.codeList == null || selectedId < 0 || selectedId >= enquiry.codeList.size()) {
                return;
            }
            // The button stays disabled until BillDetailsCallback makes it clickable again.
            enquiry.showResultButton.setClickable(false);
            enquiry.loadingDialog.setCancelable(false);
            enquiry.selectedCode = enquiry.codeList.get((int) selectedId).getamountText();
            enquiry.getBillDetails(enquiry.selectedCode, enquiry.customerName, enquiry.customerId,
                    enquiry.serviceId, "", "");
        }
        else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
