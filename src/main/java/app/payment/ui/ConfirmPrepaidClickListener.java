/*
 * Confirms the divorce-extract request priced by PrepaidBillCallback, which installs this listener
 * on the dialog's send button. When online, it disables that button, dismisses the dialog and
 * enqueues extractPossibleDivorce with both spouses' names and ids, the date, the divorce and
 * marriage numbers, and the commission and end-user amounts from the enquiry; DivorcePrintCallback
 * handles the reply.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ConfirmPrepaidClickListener implements View.OnClickListener {
    public final MechanicalDivorceFragment screen;
    public final Dialog dialog;

    public ConfirmPrepaidClickListener(MechanicalDivorceFragment screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Offline taps return before the button is disabled, leaving the price dialog usable.
        if (!NetworkUtils.getInstance(screen.getActivity().getApplicationContext()).isConnected()) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        screen.sendButton.setClickable(false);
        screen.loadingDialog.setShowing(false);
        dialog.dismiss();
        ApiClientProvider.getInstance().createApi().extractPossibleDivorce(
                screen.apiKey, screen.Token, screen.husbandNameValue, screen.wifeNameValue, screen.wifeIdValue, screen.husbandIdValue,
                screen.dateValue, screen.divorceNumberValue, screen.commission, screen.endUserPay, screen.marriageNumberValue)
                .enqueue(new DivorcePrintCallback(screen));
    }
}
