/*
 * Handles the submit click on the mechanised birth form. It copies five inputs into the owner and
 * requires all of them to be non-empty. It then locks the button and sends an invoice request
 * using sessionUserId, sessionToken and centuryPrefix. ServiceResponseCallbackC handles the reply.
 * If any field is empty, a toast is shown instead.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import com.drarevel.cashpay.R;

public class SubmitFormBListener implements View.OnClickListener {
    public final MechanicalBirthFragment owner;

    public SubmitFormBListener(MechanicalBirthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.mothername_v = owner.motherNameField.getText().toString();
        owner.client_num = owner.clientNumField.getText().toString();
        owner.date_v = owner.dateField.getText().toString();
        owner.name_v = owner.nameField.getText().toString();
        owner.national_id = owner.nationalIdField.getText().toString();

        // An empty string in any of the five fields fails the check; whitespace-only text counts
        // as filled because only isEmpty is tested.
        if (!owner.mothername_v.isEmpty() && !owner.national_id.isEmpty() && !owner.date_v.isEmpty()
                && !owner.name_v.isEmpty() && !owner.client_num.isEmpty()) {

            // Disabling the button prevents duplicate requests from repeated taps; this listener
            // never enables it again.
            owner.doneButton.setClickable(false);
            owner.loadingDialog = new LoadingDialog(owner.getActivity());
            // This dialog is cancelable, whereas SubmitFormAListener and SubmitFormDListener make
            // theirs non-cancelable.
            owner.loadingDialog.setCancelable(Boolean.TRUE);

            ApiClientProvider
                    .getInstance()
                    .createApi()
                    .getInvoiceWithShipping("v2","",owner. sessionUserId,owner. sessionToken, owner.centuryPrefix ,"","")
                    .enqueue( new ServiceResponseCallbackC(owner));

                    } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
        }

    }
}
