/*
 * Submit handler for EgyptDonationFragment. When NetworkUtils reports a connection, it copies
 * three input fields into the owner and requires all three to be non-empty. It then shows a loader
 * and sends the invoice request asynchronously, with the result handled by EnquiryCallback. In
 * every other case it shows a toast.
 */
package app.donation;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import com.drarevel.cashpay.R;

public class SubmitClickListener implements View.OnClickListener {

    public final EgyptDonationFragment owner ;

    public SubmitClickListener(EgyptDonationFragment donationFragment){
        this.owner = donationFragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(owner.getActivity().getApplicationContext()).isConnected()) {
            owner.amount = owner.valueInput.getText().toString();

            owner.serviceCostText = owner.phoneInput.getText().toString();

            owner.billAmount = this.owner.nameInput.getText().toString();

            // Any empty field stops here with a toast, before a loader is created or a request is
            // sent.
            if (!owner.billAmount.equals("") && !owner.serviceCostText.equals("") && !owner.amount.equals("")) {
                owner.loader = new LoadingDialog(owner.getActivity());
                // The loader is kept on the owner so EnquiryCallback can dismiss it when the
                // request ends.
                owner.loader.show(false);

                // enqueue returns at once. Of the three fields, only amount goes into this
                // request, together with the owner's userId, userToken and regionCode.
                ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", owner.amount, owner.userId, owner.userToken, owner.regionCode, "", "").enqueue(new EnquiryCallback(owner));
            } else {
                Toast.makeText(owner.getActivity() , owner.getResources().getString(R.string.fill_all_f) , Toast.LENGTH_SHORT).show();
            }


        } else {
            Toast.makeText(owner.getActivity() , owner.getResources().getString(R.string.notConnect_internet) , Toast.LENGTH_SHORT).show();
        }
    }
}
