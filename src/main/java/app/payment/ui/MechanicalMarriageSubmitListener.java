/*
 * Gathers the marriage form's text fields into the fragment when the pay button is tapped and,
 * only if all eight are non-empty, sends the enquiry whose reply MechanicalMarriageEnquiryCallback
 * handles. Otherwise it shows a fill-all-fields toast.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;

public class MechanicalMarriageSubmitListener implements View.OnClickListener {

    public final MechanicalMarriageFragment owner;

    public MechanicalMarriageSubmitListener(final MechanicalMarriageFragment bill) {
        owner = bill;
    }


    @Override
    public void onClick(View v) {
        // Each field's current text is copied onto the fragment before the emptiness check below
        // reads those copies.
        owner.husbandMotherValue = owner.husbandNameField.getText().toString();
        owner.wifeNameValue = owner.nationalIdHusbandField.getText().toString();
        owner.dateValue = owner.wifeNameField.getText().toString();
        owner.clientNumValue = owner.nationalIdWifeField.getText().toString();
        owner.husbandNameValue = owner.dateField.getText().toString();
        owner.nationalIdWifeValue = owner.wifeMotherField.getText().toString();
        owner.wifeMotherValue = owner.husbandMotherField.getText().toString();
        owner.nationalIdHusbandValue = owner.clientNumField.getText().toString();

        // isEmpty does not trim, so a field holding only spaces counts as filled.
        if (!owner.husbandMotherValue.isEmpty() && !owner.wifeMotherValue.isEmpty() && !owner.husbandNameValue.isEmpty() && !owner.wifeNameValue.isEmpty()
                && !owner.nationalIdHusbandValue.isEmpty() && !owner.nationalIdWifeValue.isEmpty() && !owner.dateValue.isEmpty() && !owner.clientNumValue.isEmpty()) {
            // payButton is disabled to block a second enquiry; the callback re-enables it on every
            // outcome except success and logout.
            owner.payButton.setClickable(false);
            // A new loading dialog is created per tap; the callback dismisses it, so it must exist
            // before the call is enqueued.
            owner.loadingDialog = new LoadingDialog(owner.getActivity());
            owner.loadingDialog.setCancelable(Boolean.FALSE);
            // The enquiry is sent with the session's user id, token and centuryPrefix,
            // asynchronously via enqueue.
            ApiClientProvider.getInstance().getApi().getInvoiceWithShipping("v2", "", owner.sessionUserId, owner.sessionToken, owner.centuryPrefix, "", "")
                    .enqueue(new MechanicalMarriageEnquiryCallback(owner));

        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
        }
    }
}
