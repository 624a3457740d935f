package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

// Confirms the priced bill shown in the summary dialog.
public class ConfirmBillClickListener implements View.OnClickListener {
    /**
     * Confirms the priced bill shown in the summary dialog.
     */
    public final AdminServicesActivity screen;
    public final Dialog dialog;
    public ConfirmBillClickListener(AdminServicesActivity screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.getInstance(screen.k().getApplicationContext()).isConnected()) {
            Toast.makeText(screen.k(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled to block a second confirm while the request is in flight.
        screen.sendButton.setClickable(false);
        screen.loadingDialog.setShowing(false);
        // Dismissing the summary before the call keeps it from being confirmed again.
        dialog.dismiss();
        // Commission and endUserPay are sent exactly as the enquiry returned them.
        ApiClientProvider.getInstance().createApi().confirmBill(
                screen.userId, screen.secretKey, screen.nationalId, screen.phoneNumber, screen.commission, screen.endUserPay, screen.serviceId)
                .enqueue(new ReceiptPrintCallback(screen));
    }
}
