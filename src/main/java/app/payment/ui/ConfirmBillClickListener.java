/*
 * Handles the confirm tap in the price dialog shown for NationalIdCardFragment. When the device is
 * online, it locks the fragment's send button, dismisses the dialog and enqueues
 * extractNationalNumberWithType with the pricing values the earlier enquiry stored on the
 * fragment; ReceiptPrintCallback receives the reply.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ConfirmBillClickListener implements View.OnClickListener {
    public final NationalIdCardFragment screen;
    public final Dialog dialog;
    public ConfirmBillClickListener(NationalIdCardFragment screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When offline, the tap only shows a toast and returns, so the dialog stays open and the
        // user can tap again.
        if (!NetworkUtils.getInstance(screen.getActivity().getApplicationContext()).isConnected()) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        // sendButton is the dialog's button stored by ServiceBillCallback; disabling it first
        // blocks a second submission while the request runs.
        screen.sendButton.setClickable(false);
        screen.loadingDialog.setShowing(false);
        dialog.dismiss();
        ApiClientProvider.getInstance().createApi().extractNationalNumberWithType(
                screen.apiKey, screen.Token, screen.nameValue, screen.nationalIdValue, screen.commission, screen.endUserPay, screen.cardTypeId)
                .enqueue(new ReceiptPrintCallback(screen));
    }
}
