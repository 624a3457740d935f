/*
 * Confirms a donation from the fee dialog. When online, it locks the dialog's send button, closes
 * the dialog and posts the payment, and BeitZakahPayCallback handles the reply. When offline, it
 * only shows a toast and leaves the dialog open.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class ConfirmSendListener implements View.OnClickListener
{
  public final BeitZakahFragment host;
  public final Dialog dialog;

  public ConfirmSendListener(BeitZakahFragment container, Dialog alert) {
    host = container;
    dialog = alert;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtils.getInstance(host.getActivity().getApplicationContext()).isOnline()) {
      // Stops a second tap from sending the same payment while the request is in flight.
      host.payButton2.setClickable(false);
      host.progressDialog.setLoading(false);

      dialog.dismiss();

      {
        // The arguments include the values SubmitDonationListener and SubmitDonationCallback
        // stored on the fragment, such as donorName, projectName, projectIndex and totalCostText.
        ApiClientProvider
                .getInstance()
                .createApi()
                .payDonation(host.authToken, host.userId, host.donorName,
                    host.phoneNumber, host.projectName, host.projectIndex,
                    host.billAmount, host.commissionText, host.totalCostText,
                    host.resultKey)
                .enqueue(new BeitZakahPayCallback(host));
      }
    } else {
      Toast.makeText(host.getActivity(), host.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
  }
}
