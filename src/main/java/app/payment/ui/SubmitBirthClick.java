/*
 * Submit handler for the death form. When online it copies five inputs into the fragment and stops
 * with a toast if any is empty. Otherwise it disables the done button, creates a loading dialog
 * and enqueues an invoice request that AdminServiceCallback answers.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class SubmitBirthClick implements View.OnClickListener {
    final public MechanicalDeathFragment birthFragment;

    public SubmitBirthClick(
            final MechanicalDeathFragment r) {
        this.birthFragment = r;
    }
    @Override
    public void onClick(View v) {
        // The connectivity check comes first, so nothing is read from the form while offline.
        if (NetworkUtils.from(birthFragment.getActivity().getApplicationContext()).isOnline()){
            birthFragment.deceasedName = birthFragment.deceasedNameInput.getText().toString();
            birthFragment.nationalId = birthFragment.nationalIdInput.getText().toString();
            birthFragment.clientNumber = birthFragment.clientNumberInput.getText().toString();
            birthFragment.deathDate = birthFragment.deathDateInput.getText().toString();
            birthFragment.motherName = birthFragment.motherNameInput.getText().toString();
            // isEmpty does not trim, so a field holding only spaces passes.
            if (birthFragment.deceasedName.isEmpty() || birthFragment.motherName.isEmpty() || birthFragment.deathDate.isEmpty()
                    || birthFragment.nationalId.isEmpty() || birthFragment.clientNumber.isEmpty()){
                Toast.makeText(birthFragment.getActivity(), birthFragment.getResources().getString(R.string.fill_all_f),
                        Toast.LENGTH_LONG).show();
            }else {
                // The done button stays disabled until AdminServiceCallback enables it again.
                birthFragment.doneButton.setClickable(false);

                // Each submit creates a new loading dialog, replacing any earlier one on the
                // fragment.
                birthFragment.loadingDialog = new LoadingDialog(birthFragment.getActivity());
                birthFragment.loadingDialog.setVisible(false);
                // The request carries the fragment's deviceId, merchantId and serviceCode, not the
                // typed values, which stay in the fragment's fields. enqueue returns at once; on
                // Android, Retrofit delivers the callback on the main thread.
                ApiClientProvider.getInstance().getService()
                        .getInvoiceWithShipping("v2", "", birthFragment.deviceId, birthFragment.merchantId,
                                birthFragment.serviceCode, "", "")
                        .enqueue(new AdminServiceCallback(birthFragment));
            }

        }else {
            Toast.makeText(birthFragment.getActivity(), birthFragment.getResources().getString(R.string.nopaper),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
