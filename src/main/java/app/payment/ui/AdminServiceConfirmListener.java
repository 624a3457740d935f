/*
 * Sends the mechanical death certificate payment when the send button in the confirmation dialog
 * is tapped, using identifiers and amounts the fragment already holds. With a connection it
 * disables printButton, stores a new LoadingDialog in progressHolder, closes the dialog and
 * enqueues the call with WirelessPaymentCallback. Without a connection it only shows a toast.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.model.payment.PayBill;
import app.net.ServiceApi;
import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.utils.LoadingDialog;
import retrofit2.Call;

public class AdminServiceConfirmListener implements View.OnClickListener {
    public final MechanicalDeathFragment fragment;
    public final Dialog dialog;

    public AdminServiceConfirmListener(MechanicalDeathFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (NetworkUtils.getInstance(fragment.getActivity().getApplicationContext()).isConnected()) {
            // Disabling the button stops a second tap from enqueueing a duplicate payment while
            // the first is still in flight.
            fragment.printButton.setClickable(false);
            // progressHolder must be assigned before enqueue, because WirelessPaymentCallback
            // dismisses progressHolder.dialog in both of its callbacks.
            fragment.progressHolder = new LoadingDialog(fragment.getActivity());
            fragment.progressHolder.show(false);
            dialog.dismiss();
            MechanicalDeathFragment fragment = this.fragment;

            if (fragment == null) {
                throw null;
            }

            ServiceApi api = ApiClientProvider.getInstance().createApi();
            Call<PayBill> call = api.extractMechanicalDeathCertificate(
                    fragment.deviceId,
                    fragment.merchantId,
                    fragment.deceasedName,
                    fragment.nationalId,
                    fragment.commission,
                    fragment.totalCost,
                    fragment.deathDate,
                    fragment.motherName,
                    fragment.clientNumber);
            call.enqueue(new WirelessPaymentCallback(fragment));
        } else {
            // Nothing is sent and the confirmation dialog stays open, so the user can tap again
            // once connected.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
