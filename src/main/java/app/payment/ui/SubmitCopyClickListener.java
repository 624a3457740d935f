package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.R;

/**
 * Collects the divorce-copy form and, once every field is filled, requests the bill.
 */
public class SubmitCopyClickListener implements android.view.View.OnClickListener {
   public final MechanicalDivorceFragment fragment;

   public SubmitCopyClickListener(MechanicalDivorceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (NetworkUtils.getInstance(this.fragment.getContext().getApplicationContext()).isConnected()) {
         fragment.wifeNameValue = fragment.wifeNameInput.getText().toString();
         fragment.husbandNameValue = fragment.husbandNameInput.getText().toString();
         fragment.wifeIdValue = fragment.wifeIdInput.getText().toString();
         fragment.husbandIdValue = fragment.husbandIdInput.getText().toString();
         fragment.marriageNumberValue = fragment.marriageNumberInput.getText().toString();
         fragment.dateValue = fragment.dateInput.getText().toString();
         fragment.divorceNumberValue = fragment.divorceNumberInput.getText().toString();
         // check fill all fild >>>>
         if (fragment.husbandNameValue.isEmpty() || fragment.wifeNameValue.isEmpty() ||
                 fragment.wifeIdValue.isEmpty() || fragment.husbandIdValue.isEmpty() ||
                 fragment.dateValue.isEmpty() || fragment.divorceNumberValue.isEmpty() || fragment.marriageNumberValue.isEmpty()) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
         } else {
            // ********make transaction for enquiry
            fragment.doneButton.setClickable(false);
            fragment.loadingDialog = new LoadingDialog(fragment.getContext());
            fragment.loadingDialog.show(false);
            // Unused card type and client number slots are sent as empty strings.
            ApiClientProvider.getInstance().createApi().enquiry("v2", "", fragment.accountId, fragment.token,
                    fragment.serviceId, "", "").enqueue(new SubmitCopyResponseCallback(fragment));
         }
      } else {
         Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
      }
   }
}
