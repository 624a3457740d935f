/*
 * Starts the fee enquiry for a FoodBankFragment. When online, it reads the three inputs into the
 * fragment and checks that none is empty. It then locks the enquiry button, shows a loader and
 * enqueues the request, leaving the reply to EgyptSubmitCallback.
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

public class EgyptSubmitListener implements View.OnClickListener
{
  public final FoodBankFragment host;

  public EgyptSubmitListener(FoodBankFragment container) {
    host = container;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtils.getInstance(host.getActivity().getApplicationContext()).isOnline()) {
      // The value, name and phone inputs go to paymentMethod, billAmount and confirmationNumber,
      // and the check below tests those fields.
      host.paymentMethod = host.valueInput.getText().toString();
      host.billAmount = host.nameInput.getText().toString();
      host.confirmationNumber = host.phoneInput.getText().toString();

      if (!host.paymentMethod.isEmpty() && !host.billAmount.isEmpty() && !host.confirmationNumber.isEmpty()) {
        // The button stays locked until EgyptSubmitCallback re-enables it on failure or error,
        // which blocks duplicate enquiries.
        host.enquiryButton.setClickable(false);
        host.loadingHelper = new LoadingDialog(host.getActivity());
        host.loadingHelper.setLoading(false);

        {
          // Of the form values, only paymentMethod is sent; the other arguments are fragment
          // fields and fixed values.
          Call<ModelEnquiry> doReq = ApiClientProvider
                                             .getInstance()
                                             .createApi()
                                             .getInvoiceWithShipping("v2", host.paymentMethod,
                                                 host.authToken, host.userName, host.serviceCode, "", "");

          doReq.enqueue(new EgyptSubmitCallback(host));
        }
      } else {
        Toast.makeText(host.getActivity(), host.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(host.getActivity(), host.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
    }
  }
}
