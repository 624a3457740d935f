/*
 * Submit button of the EvriZaTotal form. When online and both inputs are filled, it requires
 * amountInput to be exactly 11 characters. It then disables detailsButton, puts a new
 * non-cancelable LoadingDialog in unusedHelper, stores both inputs and requests
 * getInvoiceWithShipping, passing the reply to ChargeResponseCallback.
 */
package app.evriza.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ViewUtils;

public class EvriZaTotalSubmitClick implements View.OnClickListener {

    public final EvriZaTotal total;

    public EvriZaTotalSubmitClick(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(total.getApplicationContext()).isConnected()) {
            if (!ViewUtils.isEmpty(total.amountInput) && !ViewUtils.isEmpty(total.valueInput)) {

                // The 11-character check applies to amountInput, whose text is stored as
                // phoneNumber below.
                if (total.amountInput.getText().toString().length() != 11) {
                    Toast.makeText(total, total.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
                } else {
                    total.detailsButton.setClickable(false);
                    total.unusedHelper = new LoadingDialog(total);
                    total.unusedHelper.setCancelable(Boolean.FALSE);
                    total.phoneNumber = total.amountInput.getText().toString();
                    total.chargeValue = total.valueInput.getText().toString();
                    // The request sends a fixed v2 first argument with chargeValue, sessionToken,
                    // merchantId and serviceId; phoneNumber is stored but not sent here.
                    ApiClientProvider.getInstance().getApi().getInvoiceWithShipping(
                            "v2", total.chargeValue, total.sessionToken, total.merchantId,
                            total.serviceId, "", ""
                            ).enqueue(new ChargeResponseCallback(total));

                }
            } else {
                Toast.makeText(total, total.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(total, total.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
