/*
 * Validates the Vodafone DSL inquiry form and sends the inquiry with VodafoneInquiryCallback. The
 * amount, client name and mobile number must all be filled, and the amount must be a multiple of
 * 5. If they pass, the button is disabled, the loader is shown, and the inputs are saved in the
 * reserve fields that the callback reads.
 */
package app.bills.upgrade;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.util.ViewUtils;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InquiryVodafoneDsl;
import com.drarevel.cashpay.R;

public class VodafoneInquiryClickListener implements View.OnClickListener {
    public final InquiryVodafoneDsl dsl;

    public VodafoneInquiryClickListener(InquiryVodafoneDsl dsl) {
        this.dsl = dsl;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(dsl.getApplicationContext()).isConnected()) {

            if (ViewUtils.isEmpty(dsl.amountInput) || ViewUtils.isEmpty(dsl.clientNameInput) || ViewUtils.isEmpty(dsl.mobileNumInput)) {
                Toast.makeText(dsl, dsl.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            } else {

                // The amount field takes digits only (inputType number), so parseInt gets a whole
                // number; it would still throw on values past the int range.
                int amount = Integer.parseInt(dsl.amountInput.getText().toString());
                // Only multiples of 5 pass: 25 is sent, while 27 shows the invalid-amount toast
                // and sends nothing.
                if (amount % 5 != 0) {
                    Toast.makeText(dsl, dsl.getResources().getString(R.string.enterValidAmount), Toast.LENGTH_LONG).show();
                } else {
                    // The button stays disabled until the callback re-enables it on a path that
                    // stays on this screen.
                    dsl.showButton.setClickable(false);
                    dsl.billHelper.show(false);
                    // get customerId
                    dsl.reserveTextA = dsl.mobileNumInput.getText().toString();
                    dsl.reserveTextB = dsl.amountInput.getText().toString();
                    // The client name is kept in reserveTextC so the callback can pass it on as
                    // CustomerName.
                    dsl.reserveTextC = dsl.clientNameInput.getText().toString();
                    ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", dsl.reserveTextB, dsl.customerToken, dsl.accountRef,
                            dsl.serviceId, dsl.reserveTextA, "").enqueue(new VodafoneInquiryCallback(dsl));
                }
            }
        } else {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
