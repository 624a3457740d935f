/*
 * Handles the button that asks for a cost enquiry. When online it disables that button, shows
 * progress, pulls a number out of the selected spinner label and stores it as cardValue, along
 * with the spinner position. It then requests an enquiry whose reply ChargeResponseCallback turns
 * into the cost dialog.
 */
package app.lanlevia.listeners;

import android.text.TextUtils;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class PayClickListener implements View.OnClickListener {
    public final LanleVia lanleVia;

    public PayClickListener(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(lanleVia.getApplicationContext())
                .isConnected()) {
            // Disabled so repeated taps cannot queue several enquiries while one is pending.
            lanleVia.showDetailsButton.setClickable(false);
            lanleVia.progressHelper.show(false);
            // With no selection, the concatenation yields the text "null", which has no digits and
            // so ends up as 0.0.
            String value = "" + lanleVia.valueSpinner.getSelectedItem();
            double amount;
            if (!TextUtils.isEmpty(value)) {
                // take the first run of digits, with the last comma or point read as the decimal point
                String digits = "0";
                boolean started = false;
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    if (started) {
                        if (!Character.isDigit(ch) && ch != '.' && ch != ',') {
                            break;
                        }
                        if (ch == ',') {
                            ch = '.';
                        }
                        // Earlier points are deleted, so only the last separator stays as the
                        // decimal point: "1.000,5" builds "01000." and then "01000.5", which
                        // parses to 1000.5. For "12,50 x" the space ends the run, giving "012.50",
                        // which is 12.5.
                        if (ch == '.') {
                            digits = digits.replace(".", "");
                        }
                        digits = digits + ch;
                    } else if (Character.isDigit(ch)) {
                        digits = digits + ch;
                        started = true;
                    }
                }
                // The leading "0" keeps parseDouble from failing when no digit was found.
                amount = Double.parseDouble(digits);
            } else {
                amount = 0.0;
            }
            lanleVia.cardValue = amount;
            lanleVia.spinnerPosition = lanleVia.valueSpinner.getSelectedItemPosition();
            // cardValue is sent in its Double string form, for example "12.5".
            lanleVia.apiService.getInvoiceWithShipping("v2", lanleVia.cardValue.toString(), lanleVia.userCode,
                    lanleVia.secretKey, lanleVia.operatorId, "", "")
                    .enqueue(new ChargeResponseCallback(lanleVia));
        } else {
            app.util.ViewUtils.showToast(lanleVia, R.string.notConnect_internet, lanleVia, 0);
        }

    }
}
