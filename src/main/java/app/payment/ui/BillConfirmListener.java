/*
 * Submits the national-number extract request for AlexIdCardFragment after the user confirms the
 * quote that BillServiceCallback showed. With a connection it disables confirmButton, shows the
 * fragment's existing requestDialog, closes the confirmation dialog and enqueues
 * extractNationalNumber. Without a connection it only shows a toast and leaves the dialog open.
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
import retrofit2.Call;

public class BillConfirmListener implements View.OnClickListener {
    public final AlexIdCardFragment fragment;
    public final Dialog dialog;

    public BillConfirmListener(AlexIdCardFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (NetworkUtils.getInstance(fragment.getActivity().getApplicationContext()).isConnected()) {
            // At this point confirmButton is the send button inside the confirmation dialog, which
            // BillServiceCallback assigned; disabling it blocks duplicate submissions.
            fragment.confirmButton.setClickable(false);
            // requestDialog is reused here, not recreated; BillServiceCallback dismisses the same
            // instance.
            fragment.requestDialog.show(false);
            dialog.dismiss();
            AlexIdCardFragment fragment = this.fragment;

            if (fragment == null) {
                throw null;
            }

            ServiceApi api = ApiClientProvider.getInstance().createApi();
            // dateText and totalText hold the commission and end-user amount that
            // BillServiceCallback copied from the enquiry reply.
            Call<PayBill> call = api.extractNationalNumber(
                    fragment.token,
                    fragment.place,
                    fragment.birthDate,
                    fragment.address,
                    fragment.dateText,
                    fragment.totalText,
                    fragment.nationalIdNumber,
                    fragment.fullName);
            // AlexIdCardPaymentCallback handles the reply for this service.
            call.enqueue(new AlexIdCardPaymentCallback(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
