/*
 * Loads the list of agents with credit into the CreditAgents screen. Unlike the other callbacks
 * here it dismisses agents.progressDialog rather than a loader, so that dialog must be set before
 * the call is enqueued. A "Done" response with agents replaces the screen's agents and adapter
 * fields and binds them to a vertical list; "Done" with no agents shows a toast, and any other
 * response value shows the server's message.
 */
package app.seller.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CreditAgentAdapter;

import app.model.credit.agents.AgentsCreditResponse;

import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditAgents;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class CreditAgentsCallback implements Callback<AgentsCreditResponse> {

        /**
         * Screen whose progress dialog, agents list, adapter and RecyclerView this callback uses.
         */
        public final CreditAgents agents;
        public CreditAgentsCallback(CreditAgents agents){
            this.agents=agents;
        }

        @Override
        public void onFailure(Call<AgentsCreditResponse> call, Throwable t) {
            agents.progressDialog.dismiss();
            // A socket timeout gets the not-connected text, a ServerError the error text, and any
            // other failure the generic retry text.
            if (t instanceof SocketTimeoutException) {

                Toast.makeText(agents,agents.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
            } else if (t instanceof ServerError) {
                Toast.makeText(agents,agents.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(agents,agents.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onResponse(Call<AgentsCreditResponse> call, Response<AgentsCreditResponse> response) {

            agents.progressDialog.dismiss();
            if (response.isSuccessful()&&response.body()!=null) {

                String result = response.body().response;
                String reason = response.body().message;

                // Only the exact "Done" value counts as success here, not the "Success" value the
                // search and center callbacks check.
                if (result.equals("Done")) {
                    agents.agents = response.body().myAgentsCredit;
                    if (agents.agents.size()!= 0) {
                        agents.agentsAdapter = new CreditAgentAdapter(agents,agents.agents);
                        // No item animator is set on this list, unlike the report, ticket and
                        // receipt lists.
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(agents, LinearLayoutManager.VERTICAL, false);
                        agents.creditAgentsList.setLayoutManager(layoutManager);
                        agents.creditAgentsList.setAdapter(agents.agentsAdapter);
                    } else {
                        Toast.makeText(agents, agents.getResources().getString(R.string.not_credit), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On a reply other than Done, the message field is shown, not the response
                    // value.
                    Toast.makeText(agents, reason, Toast.LENGTH_LONG).show();
                }

            }else{
                Toast.makeText(agents,agents.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            }
        }
    }
