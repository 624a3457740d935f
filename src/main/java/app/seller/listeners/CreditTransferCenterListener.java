/*
 * Click handler for the agent lookup on the CreditTransfer screen. After checking connectivity and
 * that an agent number was typed, it locks the confirm button, shows a spinner dialog and enqueues
 * getAgent; CreditTransferCallback handles the reply. The dialog is stored on the screen so that
 * the callback can dismiss it.
 */
package app.seller.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.model.agent.AgentNameModel;
import app.util.NetworkUtils;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.R;

import retrofit2.Call;

public class CreditTransferCenterListener implements View.OnClickListener {
    public final CreditTransfer creditTransfer;

    public CreditTransferCenterListener(CreditTransfer creditTransfer) {
        this.creditTransfer = creditTransfer;
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.from(creditTransfer.getApplicationContext()).isOnline()){
            //check the center number is entered
            if (creditTransfer.centerNumInput.getText().toString().equals("")){
                Toast.makeText(creditTransfer, creditTransfer.getResources()
                                .getString(R.string.enter_centerName)
                        , Toast.LENGTH_SHORT).show();
            }else {

                //display dialog
                creditTransfer.confirmButton.setClickable(false);
                creditTransfer.selectedAgent = creditTransfer.centerNumInput.getText().toString();
                // A new dialog replaces the screen's field on every click that passes validation.
                creditTransfer.progressDialog = new ProgressDialog(creditTransfer);
                creditTransfer.progressDialog
                        .setMessage(creditTransfer.getResources().getString(R.string.wait));
                creditTransfer.progressDialog
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                creditTransfer.progressDialog.show();
                //get the name of entered agent
                Call<AgentNameModel> call = creditTransfer.apiService
                        .getAgent(creditTransfer.selectedAgent
                                ,creditTransfer.secretKey
                                ,creditTransfer.ownAgentId
                        );
                // enqueue returns at once, and Retrofit on Android delivers the callback on the
                // main thread, where it may touch the views.
                call.enqueue(new CreditTransferCallback(creditTransfer));
            }
        }else {
            Toast.makeText(creditTransfer,
                    creditTransfer.getResources().getString(R.string.notConnect_internet)
                    , Toast.LENGTH_SHORT).show();
        }
    }
}
