/*
 * Builds and sends the payment for the invoice selected on the Masr Alhaya pay screen. It checks
 * connectivity first, then requires a selected invoice. It copies that invoice's vsa, bill
 * reference and due date into the activity and composes a note from the customer name, date and
 * invoice number. It then disables the pay button, creates a non-cancelable loader and enqueues
 * payInvoiceWithNote.
 */
package app.insurance;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class MasrAlhayaPaySubmitClickListener implements View.OnClickListener {
    public final PayMasrAlhayaInsurances activity;

    public MasrAlhayaPaySubmitClickListener(PayMasrAlhayaInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            // Without a selection, nothing is copied and no request is made; only a toast asks the
            // user to choose a bill.
            if (activity.selectedInvoice == null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.chooseBill), Toast.LENGTH_SHORT).show();
            } else {
                // The copies are kept on the activity so the request below, and anything reading
                // the activity later, see the values that were actually paid.
                activity.insuranceAmount = activity.selectedInvoice.vsa;
                activity.extraValue = activity.selectedInvoice.billRefNumber;
                activity.invoiceDate = activity.selectedInvoice.dueDate;
                // The three values follow fixed labels and each part ends with ";". For example,
                // name N, date D and number X give label N;label D;label X;.
                activity.pendingNote = new StringBuilder("الاسم:").append(activity.customerName).append(";التاريخ: ").append(activity.invoiceDate).append(";رقم الوثيقة: ").append(activity.selectedInvoice.number).append(";").toString();

                activity.payButton.setClickable(false);
                // The loader must be assigned before enqueue, so the response handler can dismiss
                // it whatever the outcome.
                activity.loaderHelper = new LoadingDialog(activity);
                activity.loaderHelper.setCancelable(Boolean.FALSE);

                // Send payment request to API
                ApiClientProvider.getInstance().getApi().payInvoiceWithNote(activity.agentId, activity.secretKey, activity.serviceId, activity.insuranceNumber, activity.extraValue, activity.insuranceAmount, activity.insuranceAmount, activity.placeholderText, "", activity.pendingNote, activity.billAmount)
                        .enqueue(new InsurancePayCallback(activity));
            }
        } else {
            // When offline, no field is copied and the button stays clickable.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
