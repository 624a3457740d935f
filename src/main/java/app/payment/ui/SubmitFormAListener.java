/*
 * Handles the submit click on the external document form. It copies the five inputs into the
 * owner's fields and checks them. If the checks pass, it locks the button and sends an invoice
 * request with the owner's userId, secretKey and serviceId. ServiceResponseCallbackB handles the
 * reply. Otherwise a toast asks the user to fill every field.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import com.drarevel.cashpay.R;

public class SubmitFormAListener implements View.OnClickListener {
    public final ExternalDocumentFragment owner;

    public SubmitFormAListener(ExternalDocumentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.date_owner = owner.dateInput.getText().toString();
        owner.name_owner = owner.nameInput.getText().toString();
        owner.cliennum_owner = owner.mothernameInput.getText().toString();
        owner.nationalD_owner = owner.nationalDInput.getText().toString();
        owner.docType = owner.clientNumInput.getText().toString();
        // The date is checked through dateInput's hint, not through date_owner: the request is
        // blocked while the hint still equals the clickHere string. date_owner itself is never
        // tested for emptiness.
        if (!owner.name_owner.isEmpty() && !owner.cliennum_owner.isEmpty() && !owner.nationalD_owner.isEmpty()
                && !owner.docType.isEmpty() && !owner.dateInput.getHint().toString().equals(owner.getResources().getString(R.string.clickHere))) {


            // Making the button unclickable stops repeat taps from sending a second request;
            // nothing in this listener makes it clickable again.
            owner.done.setClickable(false);
            owner.loadingDialog = new LoadingDialog(owner.getActivity());

            // The dialog cannot be cancelled, so the user cannot dismiss it while the request is
            // pending.
            owner.loadingDialog.setCancelable(Boolean.FALSE);
            ApiClientProvider
                    .getInstance()
                    .createApi()
                    .getInvoiceWithShipping("v2","",owner.userId, owner.secretKey, owner.serviceId,"","")
                    .enqueue( new ServiceResponseCallbackB(owner));

                    } else {

            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
        }

    }
}
