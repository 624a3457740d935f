/*
 * Submit handler for ExtractSuccessFragment. When online it copies seven inputs into the fragment
 * and stops with a toast if any is empty. Otherwise it disables the done button, creates a loading
 * dialog and enqueues an invoice request answered by MarriageResponseCallback, which dismisses
 * that dialog and, on failure, re-enables the button.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class SubmitMarriageClick implements View.OnClickListener {
    public final ExtractSuccessFragment marriageFragment;

    public SubmitMarriageClick(final ExtractSuccessFragment r) {
        this.marriageFragment = r;
    }

    @Override
    public void onClick(View v) {
        // The connectivity check comes first, so nothing is read from the form while offline.
        if (NetworkUtils.from(marriageFragment.getActivity().getApplicationContext()).isOnline()){
            marriageFragment.serviceName = marriageFragment.qualificationInput.getText().toString();
            marriageFragment.schoolName = marriageFragment.schoolNameInput.getText().toString();
            marriageFragment.sitting = marriageFragment.sittingInput.getText().toString();
            marriageFragment.name = marriageFragment.nameInput.getText().toString();
            marriageFragment.report = marriageFragment.reportInput.getText().toString();
            marriageFragment.organization = marriageFragment.organizationInput.getText().toString();
            marriageFragment.address = marriageFragment.addressInput.getText().toString();
            // isEmpty does not trim, so a field holding only spaces passes.
            if (marriageFragment.serviceName.isEmpty() || marriageFragment.schoolName.isEmpty() || marriageFragment.sitting.isEmpty() || marriageFragment.name.isEmpty()
                    || marriageFragment.report.isEmpty() || marriageFragment.organization.isEmpty() || marriageFragment.address.isEmpty()){
                Toast.makeText(marriageFragment.getActivity(), marriageFragment.getResources().getString(R.string.fill_all_f),
                        Toast.LENGTH_LONG).show();
            }else {
                // Disabling the button stops repeat submits while the request runs;
                // MarriageResponseCallback re-enables it on failure or a non-success reply.
                marriageFragment.doneButton.setClickable(false);

                // Each submit creates a new loading dialog, which MarriageResponseCallback
                // dismisses on every outcome.
                marriageFragment.loadingDialog = new LoadingDialog(marriageFragment.getActivity());
                marriageFragment.loadingDialog.setVisible(false);
                // The request sends deviceId, merchantId and reportCode from the fragment; the
                // typed values stay in its fields for later use. enqueue returns at once.
                ApiClientProvider.getInstance().getService()
                        .getInvoiceWithShipping("v2", "", marriageFragment.deviceId, marriageFragment.merchantId,
                                marriageFragment.reportCode, "", "")
                        .enqueue(new MarriageResponseCallback(marriageFragment));
            }

        }else {
            Toast.makeText(marriageFragment.getActivity(), marriageFragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
