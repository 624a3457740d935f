/*
 * Submit handler of TicketsEnquiry: checks connectivity, copies the typed number into
 * enquiry.accountNum, and when it is not empty shows a loading dialog and sends the enquiry
 * asynchronously. EnquiryResponseCallback later reads accountNum and DialogHelper from the
 * activity, so both are set before enqueue runs.
 */
package app.ticket.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.utils.LoadingDialog;

/**
 * Checks the entered number and sends the ticket enquiry for the screen's service.
 */
public class EnquiryClickListener implements View.OnClickListener {
    public final TicketsEnquiry enquiry;

    public EnquiryClickListener(TicketsEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(enquiry.getApplicationContext()).isConnected()) {
            // Kept on the activity rather than in a local variable, because
            // EnquiryResponseCallback puts this same value into the payment intent.
            enquiry.accountNum = enquiry.phoneNumber_edtx.getText().toString();
            // Only a zero-length number is rejected; a number made only of spaces is sent.
            if (enquiry.accountNum.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled until the callback answers, so a double tap does not send two enquiries.
                enquiry.showResult_Btn.setClickable(false);
                enquiry.DialogHelper = new LoadingDialog(enquiry);
                enquiry.DialogHelper.show(false);
                ApiClientProvider.getInstance().createApi().getInvoiceWithShipping("v2", "", enquiry.agentId,
                        enquiry.secretKey, enquiry.serviceID, enquiry.accountNum, "")
                        .enqueue(new EnquiryResponseCallback(enquiry));
            }
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
