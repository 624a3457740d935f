package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.utils.NetworkUtils;

/**
 * Validates the ID card form and sends an enquiry that includes the selected id type.
 */
public class SubmitPaymentClick implements View.OnClickListener {
    final public AlexIdCardFragment paymentFragment;

    public SubmitPaymentClick(
            final AlexIdCardFragment payMobFragment
    ) {
        this.paymentFragment = payMobFragment;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.from(paymentFragment.k().getApplicationContext()).isOnline()){
            // The birthDate and address fields actually receive the name and national id inputs.
            paymentFragment.birthDate = paymentFragment.nameInput.getText().toString();
            paymentFragment.address = paymentFragment.nationalIdInput.getText().toString();
            // Both text inputs must be filled before anything is sent.
            if (paymentFragment.address.isEmpty() || paymentFragment.birthDate.isEmpty()){
                Toast.makeText(paymentFragment.k(), paymentFragment.w().getString(R.string.fill_all_f),
                        Toast.LENGTH_LONG).show();
            }else {
                paymentFragment.doneButton.setClickable(false);

                // The spinner's selected item id is sent as text, for example position 2 becomes
                // "2".
                paymentFragment.nationalIdNumber =
                        String.valueOf(paymentFragment.idTypeSpinner.getSelectedItemId());
                // This throws if the card spinner has no selection.
                paymentFragment.fullName = paymentFragment.cardTypeSpinner.getSelectedItem().toString();

                paymentFragment.requestDialog = new LoadingDialog(paymentFragment.k());
                paymentFragment.requestDialog.setVisible(false);
                // The enquiry is made with the session credentials, and the button stays disabled
                // until the callback handles the result.
                ApiClientProvider.getInstance().getService()
                        .enquiry("v2", paymentFragment.nationalIdNumber, paymentFragment.sessionToken,
                                paymentFragment.sessionUserId, paymentFragment.serviceCode, "", "")
                        .enqueue(new PaymentResponseCallback(paymentFragment));
            }

        }else {
            Toast.makeText(paymentFragment.k(), paymentFragment.w().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
