/*
 * Starts the fee enquiry for a BeitZakahFragment. When online, it reads the amount, name and phone
 * inputs and requires all three to be non-empty. It then locks the pay button, derives
 * projectIndex and projectName from the spinner, and enqueues the request with
 * SubmitDonationCallback as handler.
 */
package app.donation;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.model.enquiry.ModelEnquiry;
import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import retrofit2.Call;

public class SubmitDonationListener implements View.OnClickListener {
    public final BeitZakahFragment host;

    public SubmitDonationListener(BeitZakahFragment container) {
        host = container;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(host.getActivity().getApplicationContext()).isOnline()) {
            // These three fields feed both the check below and, later, the payment call in
            // ConfirmSendListener.
            host.amount = host.valueField.getText().toString();
            host.donorName = host.nameField.getText().toString();
            host.phoneNumber = host.phoneField.getText().toString();

            if (!host.phoneNumber.isEmpty() && !host.amount.isEmpty() && !host.donorName.isEmpty()) {
                // The button stays locked until SubmitDonationCallback re-enables it on failure or
                // error, which blocks duplicate enquiries.
                host.payButton.setClickable(false);
                host.progressDialog = new LoadingDialog(host.getActivity());
                host.progressDialog.setLoading(false);

                // The long item id is turned into text, parsed as an int and raised by one, so id
                // 0 gives "1" and id 1 gives "2".
                host.projectIndex = String.valueOf(Integer.parseInt(host.typeSpinner.getSelectedItemId() + "") + 1);
                // Only "1" and "2" set a project name; any other index leaves projectName as it
                // was.
                if (host.projectIndex.equals("1")) {
                    host.projectName = "بيت الصدقات - الأزهر";
                } else if (host.projectIndex.equals("2")) {
                    host.projectName = "بيت الزكاة - الأزهر";
                }

                {
                    // Only the amount and session values go into this enquiry; projectIndex and
                    // projectName wait for the payment call.
                    Call<ModelEnquiry> doReq = ApiClientProvider
                            .getInstance()
                            .createApi()
                            .getInvoiceWithShipping("v2", host.amount,
                                    host.authToken, host.userId, host.resultKey, "", "");
                    doReq.enqueue(new SubmitDonationCallback(host));
                }
            } else {
                Toast.makeText(host.getActivity(), host.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
