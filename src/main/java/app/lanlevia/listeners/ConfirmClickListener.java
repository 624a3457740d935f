/*
 * Handles the confirm button of the cost dialog. When a network is available it disables the
 * button, shows progress, closes the dialog and sends a pay request for the chosen card count.
 * Five listed type strings in emptyText (set by CategoriesCallback) send the selected card's value
 * and reply into LoggingPaymentCallback. Any other type sends a request without a card id and
 * replies into PaymentCallback.
 */
package app.lanlevia.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class ConfirmClickListener implements View.OnClickListener {

    public final LanleVia lanleVia;

    public ConfirmClickListener(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(lanleVia.getApplicationContext())
                .isConnected()) {
            // Made unclickable before sending so a second tap cannot start a second payment; the
            // pay callbacks re-enable it on a failed or rejected reply.
            lanleVia.actionButton.setClickable(false);
            lanleVia.progressHelper.show(false);
            lanleVia.dialog.dismiss();
            if (lanleVia.emptyText.equals("Cp") || lanleVia.emptyText.equals("BEE")
                    || lanleVia.emptyText.equals("Momken")
                    || lanleVia.emptyText.equals("Masary")
                    || lanleVia.emptyText.equals("Smart")) {
                // The selected item id is turned into an int and used as an index into otherItems,
                // which assumes the id equals the position in the list built by
                // CategoriesCallback.
                int index = Integer.parseInt("" + lanleVia.valueSpinner.getSelectedItemId());
                lanleVia.cardId = lanleVia.otherItems.get(index).value;

                lanleVia.apiService.payInvoiceWithCount(lanleVia.cardId, lanleVia.userCode,
                        lanleVia.secretKey, lanleVia.operatorId, "", lanleVia.chargeValue,
                        lanleVia.totalCost, lanleVia.commission, Integer.parseInt(lanleVia.cardCount))
                        .enqueue(new LoggingPaymentCallback(lanleVia));

            } else {
                lanleVia.apiService.payInvoiceByCount(lanleVia.userCode, lanleVia.secretKey,
                        lanleVia.operatorId, "", lanleVia.chargeValue, lanleVia.totalCost,
                        lanleVia.commission, Integer.parseInt(lanleVia.cardCount))
                        .enqueue(new PaymentCallback(lanleVia));
            }
        } else {
            // Offline taps only show a message; the dialog and button stay as they were.
            app.util.ViewUtils.showToast(lanleVia, R.string.notConnect_internet, lanleVia, 0);
        }

    }
}
