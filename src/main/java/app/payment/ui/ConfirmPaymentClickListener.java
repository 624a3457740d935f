/*
 * Reacts to the confirm tap for BirthCertificateFragment. When online, it locks the fragment's pay
 * button, closes the confirmation dialog and enqueues extractFirstBirthCertificateWithGov with the
 * key, token, applicant fields and the commission and end-user amounts held on the fragment.
 * PaymentResultCallback then handles the PayBill reply and prints the receipt on success.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

/** Confirms the bill payment via {@code confirmPayment}. */
public class ConfirmPaymentClickListener implements View.OnClickListener {
    public final BirthCertificateFragment screen;
    public final Dialog dialog;

    public ConfirmPaymentClickListener(BirthCertificateFragment screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no network the method returns before anything is disabled or dismissed.
        if (!NetworkUtils.getInstance(screen.getActivity().getApplicationContext()).isConnected()) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        // PaymentResultCallback makes payButton clickable again on its failure and error branches,
        // so it stays disabled only after success or the logout redirect.
        screen.payButton.setClickable(false);
        screen.loadingDialog.setShowing(false);
        dialog.dismiss();
        ApiClientProvider.getInstance().createApi().extractFirstBirthCertificateWithGov(
                screen.apiKey, screen.Token, screen.nameValue, screen.nationalIdValue, screen.commission, screen.endUserPay,
                screen.dateValue, screen.motherNameValue, screen.governorateValue, screen.clientNumberValue)
                .enqueue(new PaymentResultCallback(screen));
    }
}
