/*
 * Handles the submit click on the passport form. It first checks connectivity and shows a short
 * toast if offline. When online, it reads the name, national ID and profession inputs and requires
 * all three to be non-empty. It then locks the button, records the spinner selection as
 * serviceNumber and sends an invoice request. ServiceResponseCallback handles the reply.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import com.drarevel.cashpay.R;

public class SubmitFormDListener implements View.OnClickListener {
    public final PassportFragment owner;

    public SubmitFormDListener(PassportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The connectivity check runs before any input is read, so when offline the owner's fields
        // keep their previous values.
        if (NetworkUtils.getInstance(owner.getActivity().getApplicationContext()).isOnline()) {
            owner.nationalD = owner.nationalDInPassport.getText().toString();
            owner.professionPass = owner.professionInPassport.getText().toString();
            owner.name = owner.nameInPassport.getText().toString();

            // Any one empty field is enough to stop the request; only isEmpty is tested, so spaces
            // count as input.
            if (owner.name.isEmpty() || owner.nationalD.isEmpty() || owner.professionPass.isEmpty()) {

                Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();


            } else {
                // Unclickable until other code restores it, so a second tap cannot start another
                // request.
                owner.done.setClickable(false);
                owner.progressDialog = new LoadingDialog(owner.getActivity());

                owner.progressDialog.setCancelable(Boolean.FALSE);
                // Stored as text: an item id of 1 becomes "1". With nothing selected,
                // getSelectedItemId returns AdapterView.INVALID_ROW_ID, which is Long.MIN_VALUE,
                // so the string is "-9223372036854775808".
                owner.serviceNumber = String.valueOf(owner.passportSpinner.getSelectedItemId());


                ApiClientProvider
                        .getInstance()
                        .createApi()
                        .getInvoiceWithShipping("v2","",owner.userId, owner.secretKey, owner.serviceId, "", "")
                        .enqueue( new ServiceResponseCallback(owner));

            }


        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
