/*
 * Handles the submit tap on MechanicalDivorceFragment. When the device is online it copies the
 * seven inputs into fragment fields. Only if all of them are non-empty does it lock done_divorce,
 * show a loading dialog and send an invoice enquiry that PrepaidBillCallback handles. A missing
 * input or no connection produces a toast instead.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.R;

public class SubmitCopyClickListener implements android.view.View.OnClickListener {
   public final MechanicalDivorceFragment fragment;

   public SubmitCopyClickListener(MechanicalDivorceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (NetworkUtils.getInstance(this.fragment.getContext().getApplicationContext()).isConnected()) {
         fragment.wifeNameValue = fragment.wifeNameInDivorce.getText().toString();
         fragment.husbandNameValue = fragment.husbandNameInDivorce.getText().toString();
         fragment.wifeIdValue = fragment.nationalIDWifeDivorce.getText().toString();
         fragment.husbandIdValue = fragment.nationalIDHusbandDivorce.getText().toString();
         fragment.marriageNumberValue = fragment.clientNumInDivorse.getText().toString();
         // DatePickerListener fills dateInDivorce in month/day/year form with a one-based month.
         fragment.dateValue = fragment.dateInDivorce.getText().toString();
         fragment.divorceNumberValue = fragment.govDivorce.getText().toString();
         // check fill all fild >>>>
         if (fragment.husbandNameValue.isEmpty() || fragment.wifeNameValue.isEmpty() ||
                 fragment.wifeIdValue.isEmpty() || fragment.husbandIdValue.isEmpty() ||
                 fragment.dateValue.isEmpty() || fragment.divorceNumberValue.isEmpty() || fragment.marriageNumberValue.isEmpty()) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
         } else {
            // ********make transaction for enquiry
            fragment.done_divorce.setClickable(false);
            fragment.loadingDialog = new LoadingDialog(fragment.getContext());
            fragment.loadingDialog.show(false);
            // The request carries the fragment's apiKey, Token and minimum_age plus fixed values
            // in the other slots; the seven inputs are not part of it and remain in the fragment
            // fields.
            ApiClientProvider.getInstance().createApi().getInvoiceWithShipping("v2", "", fragment.apiKey, fragment.Token,
                    fragment.minimum_age, "", "").enqueue(new PrepaidBillCallback(fragment));
         }
      } else {
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
      }
   }
}
