/*
 * Sends the success-statement extract payment for ExtractSuccessFragment when the confirmation
 * button is tapped. With a connection it disables printButton, stores a new LoadingDialog in
 * progressHolder, closes the dialog and enqueues extractSuccessStatement with
 * PaymentResponseCallback. That callback dismisses progressHolder and handles the outcome. Without
 * a connection it only shows a toast.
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

public class PaymentConfirmListener implements View.OnClickListener {
    public final ExtractSuccessFragment fragment;
    public final Dialog dialog;

    public PaymentConfirmListener(ExtractSuccessFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (NetworkUtils.getInstance(fragment.getActivity().getApplicationContext()).isConnected()) {
            // The disabled button blocks a second tap while this payment is in flight;
            // PaymentResponseCallback re-enables it on failure.
            fragment.printButton.setClickable(false);
            // progressHolder is replaced before enqueue because both PaymentResponseCallback
            // callbacks dismiss progressHolder.dialog.
            fragment.progressHolder = new LoadingDialog(fragment.getActivity());
            fragment.progressHolder.show(false);
            dialog.dismiss();
            ExtractSuccessFragment fragment = this.fragment;

            if (fragment == null) {
                throw null;
            }

            ServiceApi api = ApiClientProvider.getInstance().createApi();
            // Twelve fragment fields are passed positionally in the order the API method declares.
            // Swapping two arguments of the same type would still compile but send each value
            // under the wrong parameter.
            Call<PayBill> call = api.extractSuccessStatement(
                    fragment.deviceId,
                    fragment.merchantId,
                    fragment.reportCode,
                    fragment.serviceCost,
                    fragment.serviceFee,
                    fragment.name,
                    fragment.serviceName,
                    fragment.schoolName,
                    fragment.sitting,
                    fragment.report,
                    fragment.organization,
                    fragment.address);
            call.enqueue(new PaymentResponseCallback(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
