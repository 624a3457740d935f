/*
 * Sends the user from the CreditAgents screen back to Home when the bound view is clicked, with
 * the CLEAR_TOP and CLEAR_TASK flags set as in the other Home listeners.
 */
package app.seller.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditAgents;

public class CreditAgentsHomeListener implements View.OnClickListener {

    public final CreditAgents agents;
    public CreditAgentsHomeListener(CreditAgents agents){
        this.agents=agents;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(agents, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        agents.startActivity(i);
    }

}
