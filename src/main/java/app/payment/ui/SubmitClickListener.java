/*
 * Click handler for a button in the given Dialog on the commercial register screen. With a network
 * connection, it disables the fragment's submit button, shows a new loading dialog, closes the
 * Dialog and sends payCommercialRegistry with the fragment's fields, passing the reply to
 * ExtractPrintCallback. Without a connection, it only shows a toast and leaves the Dialog open for
 * another try.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.utils.LoadingDialog;

public class SubmitClickListener implements View.OnClickListener {
    public final CommercialRegisterExtractFragment fragment;
    public final Dialog dialog;

    public SubmitClickListener(CommercialRegisterExtractFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NetworkUtils networkUtils = NetworkUtils.getInstance(fragment.getActivity().getApplicationContext());
        if (networkUtils.isConnected()) {
            // Disabled before the request so repeated taps cannot send a second payment while one
            // is pending.
            fragment.submitButton.setClickable(false);
            // The new dialog replaces progressDialog, which ExtractPrintCallback dismisses on
            // every reply or failure.
            fragment.progressDialog = new LoadingDialog(fragment.getActivity());
            fragment.progressDialog.show(Boolean.FALSE);
            dialog.dismiss();
            // Argument order matters: connectionMode and deviceId come first, then the form
            // values, with amount and serviceFee last. enqueue is asynchronous, so this method
            // returns before the reply arrives.
            ApiClientProvider.getInstance().getApi()
                    .payCommercialRegistry(fragment.connectionMode, fragment.deviceId, fragment.regNo,
                            fragment.officeName, fragment.ownerName, fragment.commAddress, fragment.nationalId,
                            fragment.activity, fragment.governorate, fragment.amount, fragment.serviceFee)
                    .enqueue(new ExtractPrintCallback(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
