/*
 * Handles the pay tap on BirthCertificateFragment. When the device is online it reads six inputs
 * into fragment fields. If all are non-empty it locks payButton, shows a loading dialog and sends
 * an invoice enquiry whose answer SubmitResponseCallback handles; otherwise it shows a toast.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.R;

public class SubmitPassportClickListener implements android.view.View.OnClickListener {
   public final BirthCertificateFragment fragment;

   public SubmitPassportClickListener(BirthCertificateFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (NetworkUtils.getInstance(this.fragment.getContext().getApplicationContext()).isConnected()) {

         fragment.nameValue = fragment.nameInFirstBirth.getText().toString();
         fragment.dateValue = fragment.dateInFirstBirth.getText().toString();
         fragment.motherNameValue = fragment.mothername_In_firstBirth.getText().toString();
         fragment.governorateValue = fragment.govInFirstBirth.getText().toString();
         fragment.clientNumberValue = fragment.clientNumInFirstBirth.getText().toString();
         fragment.nationalIdValue = fragment.nationalDInFirstBirth.getText().toString();
         // check fill all fild >>>>
         if (fragment.nameValue.isEmpty() || fragment.nationalIdValue.isEmpty()
                 || fragment.governorateValue.isEmpty() || fragment.dateValue.isEmpty()
                 || fragment.motherNameValue.isEmpty() || fragment.clientNumberValue.isEmpty()) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();

         } else {
            // ******enquiry1 get service bill
            fragment.payButton.setClickable(false);
            fragment.loadingDialog = new LoadingDialog(fragment.getContext());
            fragment.loadingDialog.show(false);
            // Only apiKey, Token and minimum_age go into the request; the entered values stay in
            // the fragment fields.
            ApiClientProvider.getInstance().createApi().getInvoiceWithShipping("v2", "", fragment.apiKey, fragment.Token,
                    fragment.minimum_age, "", "").enqueue(new SubmitResponseCallback(fragment));
         }
      } else {
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
      }
   }
}
