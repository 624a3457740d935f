/*
 * Submit handler for AlexIdCardFragment. When online it reads two text inputs and stops with a
 * toast if either is empty. Otherwise it disables the cancel button, takes the two spinner
 * selections and enqueues an invoice request answered by BillServiceCallback.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class SubmitPaymentClick implements View.OnClickListener {
    final public AlexIdCardFragment paymentFragment;

    public SubmitPaymentClick(
            final AlexIdCardFragment payMobFragment
    ) {
        this.paymentFragment = payMobFragment;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.from(paymentFragment.getActivity().getApplicationContext()).isOnline()){
            // Names cross over: the name_in_IDAlex text is stored as birthDate and the
            // nationalID_in_IDAlex text as address.
            paymentFragment.birthDate = paymentFragment.name_in_IDAlex.getText().toString();
            paymentFragment.address = paymentFragment.nationalID_in_IDAlex.getText().toString();
            // isEmpty does not trim, so a field holding only spaces passes.
            if (paymentFragment.address.isEmpty() || paymentFragment.birthDate.isEmpty()){
                Toast.makeText(paymentFragment.getActivity(), paymentFragment.getResources().getString(R.string.fill_all_f),
                        Toast.LENGTH_LONG).show();
            }else {
                // The cancel button, not a submit button, is made unclickable while the request
                // runs.
                paymentFragment.cancelButton.setClickable(false);

                // getSelectedItemId returns the adapter's id for the selection, which an
                // ArrayAdapter sets to the position: the second item gives "1", and no selection
                // gives "-1".
                paymentFragment.nationalIdNumber =
                        String.valueOf(paymentFragment.spinnerIDAlex.getSelectedItemId());
                // Needs a selection: getSelectedItem returns null when none exists, and toString
                // is called on the result.
                paymentFragment.fullName = paymentFragment.spinnerCardType.getSelectedItem().toString();

                paymentFragment.requestDialog = new LoadingDialog(paymentFragment.getActivity());
                paymentFragment.requestDialog.setVisible(false);
                // The request sends nationalIdNumber, token, place and PNC; the typed values and
                // fullName are not part of it. enqueue returns at once.
                ApiClientProvider.getInstance().getService()
                        .getInvoiceWithShipping("v2", paymentFragment.nationalIdNumber, paymentFragment.token,
                                paymentFragment.place, paymentFragment.PNC, "", "")
                        .enqueue(new BillServiceCallback(paymentFragment));
            }

        }else {
            Toast.makeText(paymentFragment.getActivity(), paymentFragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
