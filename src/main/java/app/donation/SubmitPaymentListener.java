/*
 * Enquiry step for DonationTotalFragment. On click it checks the network, reads the phone and
 * value inputs into the fragment and requires both to be filled. It then shows a loading dialog
 * and requests the invoice for the entered number, handing the reply to ServiceInfoCallback.
 */
package app.donation;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class SubmitPaymentListener implements View.OnClickListener {
    public final DonationTotalFragment presenter;

    public SubmitPaymentListener(DonationTotalFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(presenter.getActivity().getApplicationContext()).isConnected()) {

            presenter.mobileNumber = presenter.phoneInput.getText().toString();
            // contactNumber, taken from valueInput, is the number sent in the invoice request
            // below.
            presenter.contactNumber = presenter.valueInput.getText().toString();

            if ((!presenter.contactNumber.isEmpty()) && (!presenter.mobileNumber.isEmpty())) {

                presenter.loadingDialog = new LoadingDialog(presenter.getActivity());
                presenter.loadingDialog.show(true);
                // Only services 178 to 181 use the type spinner. For them, pendingText takes the
                // value of the option at the selected position, so options must match the spinner
                // entries in order.
                if (presenter.serviceId.equals("180") || presenter.serviceId.equals("181")
                        || presenter.serviceId.equals("179") || presenter.serviceId.equals("178")) {

                    int selectedPosition = presenter.typeSpinner.getSelectedItemPosition();
                    presenter.pendingText = presenter.options.get(selectedPosition).value;
                }
                // Both trailing arguments are sent as empty strings, and the reply updates the
                // fragment through ServiceInfoCallback.
                ApiClientProvider.getInstance().getApi()
                        .getInvoiceWithShipping("v2", presenter.contactNumber, presenter.merchantId, presenter.merchantCode,
                                presenter.serviceId, "", "")
                        .enqueue(new ServiceInfoCallback(presenter));

            } else {
                Toast.makeText(presenter.getActivity(), presenter.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(presenter.getActivity(), presenter.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
