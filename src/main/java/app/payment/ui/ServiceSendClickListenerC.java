/*
 * Runs when the send button of MechanicalBirthFragment's confirmation dialog is tapped. If the
 * device reports a connection, it closes the dialog and requests the certificate with
 * BillPaymentCallback handling the reply; otherwise it shows a no-internet toast.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ServiceSendClickListenerC implements View.OnClickListener {

    public final MechanicalBirthFragment owner;
    public final Dialog dialog;

    public ServiceSendClickListenerC(final MechanicalBirthFragment bill, final Dialog bill1) {
        owner = bill;
        dialog = bill1;
    }


    @Override
    public void onClick(View v) {

        // The connection check comes first, so an offline tap changes no state and keeps the
        // dialog open.
        if (NetworkUtils.getInstance(owner.getActivity().getApplicationContext()).isConnected()) {
            // payButton here is the dialog's send button set by ServiceResponseCallbackC;
            // disabling it blocks repeat taps.
            owner.payButton.setClickable(false);
            // loadingDialog is only reconfigured here, so it must already exist.
            owner.loadingDialog.setCancelable(Boolean.FALSE);
            dialog.dismiss();
            // dateText and nationalIdText carry the commission and endUserPay values stored by
            // ServiceResponseCallbackC.
            ApiClientProvider.getInstance().getApi().extractMechanicalBirthCertificate(owner.sessionUserId, owner.sessionToken, owner.name_v,
                    owner.national_id, owner.dateText, owner.nationalIdText, owner.date_v,
                    owner.mothername_v, owner.client_num)
                    .enqueue(new BillPaymentCallback(owner));

        } else
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
