/*
 * Lists agents with their credit. onCreate binds the toolbar and list and reads the id and token
 * from the "userinfo" preferences. When connected, it shows a spinner-style ProgressDialog and
 * enqueues the credit request with a callback that receives this activity; offline, it shows a
 * short toast and sends nothing. The back listener is attached in either case.
 */
package com.drarevel.cashpay.Activities.SystemServices.SellerService;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CreditAgentAdapter;
import app.model.credit.agents.CreditCenter;
import app.net.ApiClientProvider;
import app.seller.listeners.CreditAgentsCallback;
import app.seller.listeners.CreditAgentsHomeListener;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class CreditAgents extends BaseActivity {
    // user information, credit agents [recycle], progress dialog
    public String userId, userToken;
    public RecyclerView creditAgentsList;
    /**
     * Created only on the connected path, so it is null when the screen opens offline.
     */
    public ProgressDialog progressDialog;
    /**
     * agents and agentsAdapter are not assigned here.
     */
    public ArrayList<CreditCenter> agents;
    public CreditAgentAdapter agentsAdapter;

    // main layout components
    public TextView titleText;
    public LinearLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_agents);

        // connect components with layout XML
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        creditAgentsList = findViewById(R.id.recycle_credit_agent);

        // set title
        titleText.setText(getResources().getString(R.string.credit_agent));

        // get user information
        userToken = getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        // Missing values fall back to an empty token and the id "x".
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");

        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog is shown before the request is queued, so it is already visible while the
            // asynchronous call is pending.
            progressDialog.show();

            // get credit agents
            ApiClientProvider.getInstance()
                    .createApi()
                    .getAgentsCredit(userId, userToken)
                    .enqueue(new CreditAgentsCallback(this));
        }
        else
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        backButton.setOnClickListener(new CreditAgentsHomeListener(this));
    }
}
