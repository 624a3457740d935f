/*
 * Click handler for the pay button. It requires a connection and non-empty value and notes inputs.
 * It then locks payButton, shows a non-cancelable wait dialog in confirmDialog and enqueues
 * getCredit, whose reply CreditTransferResultCallback handles.
 */
package app.seller.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.R;

import retrofit2.Call;

public class CreditTransferSubmitListener implements View.OnClickListener {
    public final CreditTransfer creditTransfer;

    public CreditTransferSubmitListener(CreditTransfer creditTransfer) {
        this.creditTransfer = creditTransfer;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.from(creditTransfer.getApplicationContext()).isOnline()){
            if (!app.util.ViewUtils.isEmpty(creditTransfer.valueInput) &&
                    !app.util.ViewUtils.isEmpty(creditTransfer.notesInput)) {
                creditTransfer.payButton.setClickable(false);
                // The typed value is stored in the screen's agentId field and passed as
                // getCredit's second argument.
                creditTransfer.agentId = creditTransfer.valueInput.getText().toString();
                creditTransfer.confirmDialog = new ProgressDialog(creditTransfer);
                creditTransfer.confirmDialog
                        .setMessage(creditTransfer.getResources().getString(R.string.wait));
                creditTransfer.confirmDialog
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Making the dialog non-cancelable keeps the user from dismissing it while the
                // request runs; only the callbacks dismiss it.
                creditTransfer.confirmDialog.setCancelable(false);
                creditTransfer.confirmDialog.setCanceledOnTouchOutside(false);
                creditTransfer.confirmDialog.show();
                // The argument order here is ownAgentId, agentId, secretKey, which differs from
                // getAgent's order, so check the order when changing either call.
                Call<String> call = creditTransfer.apiService.getCredit(creditTransfer.ownAgentId,
                        creditTransfer.agentId, creditTransfer.secretKey);
                call.enqueue(new CreditTransferResultCallback(creditTransfer));
            }else {
                Toast.makeText(creditTransfer,
                        creditTransfer.getResources().getString(R.string.fill_all_f)
                        , Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(creditTransfer,
                    creditTransfer.getResources().getString(R.string.notConnect_internet)
                    , Toast.LENGTH_SHORT).show();
        }
    }
}
