/*
 * Validates the Orange DSL inquiry form and sends the inquiry with OrangeInquiryCallback. All
 * three fields must be filled. Then the button is disabled, the loader is shown, and the inputs
 * are copied into the activity's reserve fields so the callback can read them later.
 */
package app.bills.upgrade;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.util.ViewUtils;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InquiryOrangeDSL;
import com.drarevel.cashpay.R;

public class OrangeInquiryClickListener implements View.OnClickListener {
    public final InquiryOrangeDSL dsl;

    public OrangeInquiryClickListener(InquiryOrangeDSL dsl) {
        this.dsl = dsl;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(dsl.getApplicationContext()).isConnected()) {

            if (ViewUtils.isEmpty(dsl.amountInput) || ViewUtils.isEmpty(dsl.governCodeInput) || ViewUtils.isEmpty(dsl.telNumInput)) {
                Toast.makeText(dsl, dsl.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button stops a second request while one is pending; the callback
                // re-enables it on each path that stays on this screen.
                dsl.showButton.setClickable(false);
                dsl.billHelper.show(false);
                // get customerId
                dsl.reserveTextA = dsl.governCodeInput.getText().toString() + "-" + dsl.telNumInput.getText().toString();
                // reserveTextB holds the amount text, which is passed to the request ahead of the
                // customer token.
                dsl.reserveTextB = dsl.amountInput.getText().toString();
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", dsl.reserveTextB, dsl.customerToken, dsl.accountRef,
                        dsl.serviceId, dsl.reserveTextA, "").enqueue(new OrangeInquiryCallback(dsl));
            }
        } else {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
