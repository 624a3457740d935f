/*
 * Starts the commercial-register enquiry for CommercialRegisterExtractFragment. After a
 * connectivity check, it copies the seven form inputs into the fragment's fields and stops with a
 * toast if any of them is empty. Otherwise it disables the done button, shows a new loading dialog
 * stored on the fragment, and enqueues getInvoiceWithShipping with SubmitBillCallback as the
 * receiver.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

/**
 * Validates the form fields, then requests the bill details from the backend.
 */
public class SendBillClickListener implements View.OnClickListener {
    public final CommercialRegisterExtractFragment screen;

    public SendBillClickListener(CommercialRegisterExtractFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.getInstance(screen.getActivity().getApplicationContext()).isConnected()) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        // Text is read without trimming, so a field that holds only spaces passes the empty check
        // below.
        screen.regNo = screen.commRegNoInput.getText().toString();
        screen.officeName = screen.officeRegistryInput.getText().toString();
        screen.commAddress = screen.addressInput.getText().toString();
        screen.ownerName = screen.nameInput.getText().toString();
        screen.nationalId = screen.nationalIdInput.getText().toString();
        screen.activity = screen.activityInput.getText().toString();
        screen.governorate = screen.govInput.getText().toString();

        // All seven fields are required; one empty field aborts before any button state changes.
        if (screen.regNo.isEmpty() || screen.officeName.isEmpty() || screen.commAddress.isEmpty()
                || screen.ownerName.isEmpty() || screen.nationalId.isEmpty()
                || screen.activity.isEmpty() || screen.governorate.isEmpty()) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            return;
        }

        // The new LoadingDialog is stored on the fragment because SubmitBillCallback dismisses
        // screen.loadingDialog in both onFailure and onResponse; doneButton stays disabled until
        // that callback frees it on a failure.
        screen.doneButton.setClickable(false);
        screen.loadingDialog = new LoadingDialog(screen.getActivity());
        screen.loadingDialog.setShowing(true);
        ApiClientProvider.getInstance().createApi().getInvoiceWithShipping("v2", "", screen.connectionMode, screen.deviceId, screen.lastOperationId, "", "").enqueue(new SubmitBillCallback(screen));
    }
}
