/*
 * Handles the submit tap on NationalIdCardFragment. When the device is online and all three inputs
 * are filled, it locks the done button, shows a loading dialog and sends an invoice enquiry that
 * ServiceBillCallback answers. Otherwise it shows a toast.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.R;

public class SubmitCardClickListener implements android.view.View.OnClickListener {
   public final NationalIdCardFragment fragment;

   public SubmitCardClickListener(NationalIdCardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (NetworkUtils.getInstance(this.fragment.getContext().getApplicationContext()).isConnected()) {
         fragment.nameValue = fragment.nameInNational.getText().toString();
         fragment.nationalIdValue = fragment.nationalIDInNational.getText().toString();
         fragment.clientNumberValue = fragment.clientNumInNational.getText().toString();

         // check fill all fild
         if (fragment.nationalIdValue.isEmpty() || fragment.nameValue.isEmpty() || fragment.clientNumberValue.isEmpty()) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
         } else {
            // **********Transaction  of enquiry 2
            fragment.doneNational.setClickable(false);
            fragment.loadingDialog = new LoadingDialog(fragment.getContext());
            fragment.loadingDialog.show(true);
            // Sends the selected spinner item's id, as the adapter defines it, in string form;
            // with no selection this is the text of AdapterView.INVALID_ROW_ID.
            fragment.cardTypeId = String.valueOf(fragment.spinnerNationalID.getSelectedItemId());
            ApiClientProvider.getInstance().createApi().getInvoiceWithShipping("v2", fragment.cardTypeId, fragment.apiKey,
                    fragment.Token, fragment.minimum_age, fragment.clientNumberValue, "")
                    .enqueue(new ServiceBillCallback(fragment));
         }
      } else {
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
      }
   }
}
