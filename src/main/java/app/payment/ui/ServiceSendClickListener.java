/*
 * Runs when the passport confirmation dialog's send button is tapped. If the device reports a
 * connection, it closes the dialog and sends the payment request with PassportPaymentCallback
 * handling the reply; otherwise it shows a no-internet toast.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ServiceSendClickListener implements View.OnClickListener {

    public final PassportFragment owner;
    public final Dialog dialog;

    public ServiceSendClickListener(final PassportFragment bill, final Dialog bill1) {
        owner = bill;
        dialog = bill1;
    }


    @Override
    public void onClick(View v) {

        // The connection check runs before anything changes, so an offline tap leaves the dialog
        // open and the button clickable.
        if (NetworkUtils.getInstance(owner.getActivity().getApplicationContext()).isConnected()) {
            // Disabling the button blocks a second payment while the request is pending.
            owner.printButton.setClickable(false);
            // progressDialog is not created here, so it must already be set on the fragment.
            owner.progressDialog.setCancelable(Boolean.FALSE);
            dialog.dismiss();
            // serviceCost and passportCode are the endUserPay and commission values stored by
            // ServiceResponseCallback.
            ApiClientProvider.getInstance().getApi().payPassport(owner.userId, owner.secretKey, owner.serviceId,
                    owner.serviceNumber, owner.name, owner.nationalD, owner.professionPass, owner.serviceCost,
                    owner.passportCode)
                    .enqueue(new PassportPaymentCallback(owner));

        } else
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
