/*
 * Starts a bill inquiry when the enquiry button is tapped. It checks connectivity, then checks
 * that the national ID field is filled, then sends the request with InquiryCallback handling the
 * reply. A missing connection and an empty field each stop the flow with a toast.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.ViewUtils;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.cashpay.R;

public class InquirySubmitListener implements View.OnClickListener {

    private final UniversityExpensesInquiry inquiry;

    public InquirySubmitListener(UniversityExpensesInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.from(inquiry.getApplicationContext()).isConnected()) {
            if (ViewUtils.isEmpty(inquiry.nationalIdInput)) {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
                }
            else {
                // Order matters here. The button is disabled to block a second submission.
                // repository must hold the new dialog because InquiryCallback dismisses it.
                // pendingNationalId must be set because the callback forwards it to the pay
                // screen. All three happen before the request is enqueued.
                inquiry.enquiryButton.setClickable(false);
                inquiry.repository = new LoadingDialog(inquiry);
                inquiry.repository.setShowing(false);
                inquiry.pendingNationalId = inquiry.nationalIdInput.getText().toString();
                // The "v2", "293" and empty-string arguments are fixed values passed as they
                // stand. The rest come from fields of the inquiry activity.
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", inquiry.serviceId, inquiry.userId, inquiry.userToken, "293", inquiry.pendingNationalId, "").enqueue(new InquiryCallback(inquiry));
            }
            }
        else
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.internet_bills), Toast.LENGTH_SHORT).show();    }
}
