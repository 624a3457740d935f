/*
 * Checks the enquiry screen's input and sends the bill enquiry, whose reply
 * BillDetailsResponseCallback handles. It requires a connection and a non-empty number input. For
 * service id "342" it also requires the client number input. Only then does it disable the submit
 * button, open a loading dialog in dialogHelper, fill enteredClientNumber and enteredNumber, and
 * enqueue the call. Those fields are written before the call because the callback reads them back
 * for the payment screen's extras.
 */
package app.payment.listeners2;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class PaySubmitClickListener implements View.OnClickListener {
    /**
     * The enquiry activity whose inputs, shared fields and button this listener reads and writes.
     */
    public final EnquiryOnlinePayment enquiryOnlinePayment;

    public PaySubmitClickListener(EnquiryOnlinePayment enquiryOnlinePayment) {
        this.enquiryOnlinePayment = enquiryOnlinePayment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(enquiryOnlinePayment.getApplicationContext()).isConnected()) {
            // serviceValue is stored even when validation then fails, so it always holds the
            // latest typed text.
            enquiryOnlinePayment.serviceValue = enquiryOnlinePayment.numberInput.getText().toString();
            if (enquiryOnlinePayment.serviceValue.isEmpty()) {
                Toast.makeText(enquiryOnlinePayment, enquiryOnlinePayment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (enquiryOnlinePayment.serviceId.equals("342")
                    && app.util.ViewUtils.isEmpty(enquiryOnlinePayment.clientNumberInput)) {
                Toast.makeText(enquiryOnlinePayment, enquiryOnlinePayment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button before enqueueing blocks a second submit while the request
                // runs; the callback re-enables it on every non-success path.
                enquiryOnlinePayment.showResultButton.setClickable(false);
                enquiryOnlinePayment.dialogHelper = new LoadingDialog(enquiryOnlinePayment);
                enquiryOnlinePayment.dialogHelper.show(false);
                // In list mode the spinner's selected id is used as an index into containedItems,
                // so it must equal the entry's position. Outside list mode, enteredClientNumber
                // keeps whatever value it held before.
                if (enquiryOnlinePayment.containList) {
                    // the selected entry's amount text is sent as the enquiry value
                    enquiryOnlinePayment.enteredClientNumber = enquiryOnlinePayment.containedItems.get(Integer.parseInt(String.valueOf(enquiryOnlinePayment.typesSpinner.getSelectedItemId()))).getamountText();
                }
                // This matches the extra validation above: only service "342" reads the client
                // number input. Other services leave enteredNumber unchanged.
                if (enquiryOnlinePayment.serviceId.equals("342")) {
                    enquiryOnlinePayment.enteredNumber = enquiryOnlinePayment.clientNumberInput.getText().toString();
                }
                // The reply goes to BillDetailsResponseCallback, which dismisses dialogHelper and
                // either moves on to payment or restores the button.
                ApiClientProvider.getInstance().createApi().getInvoiceWithShipping("v2", enquiryOnlinePayment.enteredClientNumber, enquiryOnlinePayment.agentId, enquiryOnlinePayment.secretKey, enquiryOnlinePayment.serviceId, enquiryOnlinePayment.serviceValue, enquiryOnlinePayment.enteredNumber)
                        .enqueue(new BillDetailsResponseCallback(enquiryOnlinePayment));
            }
        } else {
            // When offline, no field is changed and no request is sent.
            Toast.makeText(enquiryOnlinePayment, enquiryOnlinePayment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
