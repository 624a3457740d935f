/*
 * Handles the reply to the agent-lookup request that CreditTransferCenterListener starts. A
 * "Success" reply stores the agent's name and id on the CreditTransfer screen and swaps the lookup
 * input and button for the value layout. Any other successful reply is treated as an ended session
 * and sends the user to Login. HTTP errors and network failures show a toast and make the confirm
 * button clickable again, so the lookup can be retried. The progress dialog dismissed here is the
 * one the click listener created before enqueuing.
 */
package app.seller.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.agent.AgentNameModel;
import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class CreditTransferCallback implements Callback<AgentNameModel> {
    public final CreditTransfer creditTransfer;

    public CreditTransferCallback(CreditTransfer creditTransfer) {
        this.creditTransfer = creditTransfer;
    }

    @Override
    public void onFailure(Call<AgentNameModel> call, Throwable t) {
        // Re-enabling confirmButton undoes the setClickable(false) done on click; without it, a
        // failed lookup would leave the button unresponsive.
        creditTransfer.progressDialog.dismiss();
        creditTransfer.confirmButton.setClickable(true);
        // The message depends on the throwable's type: a timeout shows the notConnect text, and
        // other failures map to err_try or the generic try_again text.
        if (t instanceof SocketTimeoutException){
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        }else if (t instanceof ServerError){
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<AgentNameModel> call, Response<AgentNameModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            String resultType = response.body().response;

            // The comparison is exact and case-sensitive, so any other value, including an
            // unexpected one, goes to the session-reset branch.
            if (resultType.equals("Success")) {
                creditTransfer.selectedCenter = response.body().agentData.fullName;
                //keep the agent Id
                creditTransfer.centerId = response.body().agentData.id;
                //display agent name
                creditTransfer.agentNameText.setText(creditTransfer.selectedCenter);
                //changing the text from enter location and hide
                creditTransfer.enterText.setText("الوكيل : ");
                // Once an agent is found, the input and confirm button are hidden so no second
                // lookup can be started, and layoutValue carries the next step.
                creditTransfer.centerNumInput.setVisibility(View.GONE);
                creditTransfer.confirmButton.setVisibility(View.GONE);
                //then show agent name and value layout
                creditTransfer.layoutValue.setVisibility(View.VISIBLE);
                //then hide the loading UI
                creditTransfer.progressDialog.dismiss();
            }else {
                //then hide the loading UI
                creditTransfer.progressDialog.dismiss();
                //then remove pref
                creditTransfer.sessionHelper.clearSession();
                // The session is cleared before Login starts in a new task with the old back stack
                // removed.
                Intent intent = new Intent(creditTransfer, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                creditTransfer.startActivity(intent);
            }
        }else {
            //then hide the loading UI
            creditTransfer.progressDialog.dismiss();
            // The button is re-enabled only in this branch; in the success branch it is hidden
            // instead.
            creditTransfer.confirmButton.setClickable(true);
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
