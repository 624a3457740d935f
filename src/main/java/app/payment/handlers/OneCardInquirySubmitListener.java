/*
 * Reads the phone and card number fields and maps the chosen spinner entry to a fixed value. It
 * then requests an invoice and hands the reply to OneCardInquiryCallback. Connectivity and
 * non-empty fields are checked first, and a failed check shows a message and sends nothing.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.cashpay.R;

public class OneCardInquirySubmitListener implements View.OnClickListener {
    public final OneCardInquiry inquiry;

    public OneCardInquirySubmitListener(OneCardInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.getInstance(inquiry.getApplicationContext()).isConnected()) {
            // The phone text goes into inquiryNote and the card number into inquiryStatus; both
            // must be non-empty before anything is sent.
            inquiry.inquiryNote = inquiry.phoneField.getText().toString();
            inquiry.inquiryStatus = inquiry.cardNumberField.getText().toString();
            if (!inquiry.inquiryStatus.isEmpty() && !inquiry.inquiryNote.isEmpty()) {
                // The loading dialog and the disabled button are set before the request, so
                // repeated taps cannot send it twice.
                inquiry.loadingDialog = new LoadingDialog(inquiry);
                inquiry.loadingDialog.show(false);
                inquiry.inquireButton.setClickable(false);
                // The long item id is turned to text and parsed back to an int. Positions 0 to 4
                // map to the strings below; for example, item 2 sends "550". Any other id leaves
                // statusText as it was.
                int item = Integer.parseInt(inquiry.amountSpinner.getSelectedItemId() + "");

                if (item == 0) {
                    inquiry.statusText = "90";
                } else if (item == 1) {
                    inquiry.statusText = "175";
                } else if (item == 2) {
                    inquiry.statusText = "550";
                } else if (item == 3) {
                    inquiry.statusText = "875";
                } else if (item == 4) {
                    inquiry.statusText = "1200";
                }
                // The first argument is always "v2", and the last two are always empty strings.
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping(
                        "v2",
                        inquiry.statusText,
                        inquiry.agentId,
                        inquiry.secretKey,
                        inquiry.serviceId,
                        "",
                        ""
                ).enqueue(new OneCardInquiryCallback(inquiry));
            } else {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
