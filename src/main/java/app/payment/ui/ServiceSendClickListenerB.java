/*
 * Runs when the send button of ExternalDocumentFragment's confirmation dialog is tapped. If the
 * device reports a connection, it closes the dialog and requests the birth statement with
 * ServicePaymentCallback handling the reply; otherwise it shows a no-internet toast.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ServiceSendClickListenerB implements View.OnClickListener {

    public final ExternalDocumentFragment owner;
    public final Dialog dialog;

    public ServiceSendClickListenerB(final ExternalDocumentFragment bill, final Dialog bill1) {
        owner = bill;
        dialog = bill1;
    }


    @Override
    public void onClick(View v) {

        // Nothing changes before the connection check, so an offline tap leaves the dialog open
        // and the button usable.
        if (NetworkUtils.getInstance(owner.getActivity().getApplicationContext()).isConnected()) {
            // Disabling the button prevents a duplicate request while one is pending.
            owner.printButton.setClickable(false);
            // loadingDialog is only reconfigured here, so it must already be set.
            owner.loadingDialog.setCancelable(Boolean.FALSE);
            dialog.dismiss();
            // birthDateText and serviceCost carry the commission and endUserPay values stored by
            // ServiceResponseCallbackB.
            ApiClientProvider.getInstance().getApi().extractBirthSuccessStatement(owner.userId, owner.secretKey,
                    owner.name_owner, owner.nationalD_owner, owner.birthDateText, owner.serviceCost,
                    owner.date_owner, owner.cliennum_owner)
                    .enqueue(new ServicePaymentCallback(owner));

        } else
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
