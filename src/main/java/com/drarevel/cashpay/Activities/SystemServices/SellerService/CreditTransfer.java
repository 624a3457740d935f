/*
 * Credit transfer screen. onCreate binds the value, notes and center inputs, the pay and confirm
 * buttons and the status views, builds an API instance, reads the token and user id from
 * SessionManager, and attaches three listeners that receive this activity. The static sendTransfer
 * reads the activity's fields at call time and queues the transfer request, so it depends on
 * onCreate having filled ownAgentId and secretKey. The notes are taken from notesInput at the
 * moment of the call.
 */
package com.drarevel.cashpay.Activities.SystemServices.SellerService;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.seller.listeners.CreditTransferCenterListener;
import app.seller.listeners.CreditTransferHomeListener;
import app.seller.listeners.CreditTransferSubmitListener;
import app.seller.listeners.TransformationCallback;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class CreditTransfer extends BaseActivity {
    // user information, api service, agent information
    public SessionManager sessionHelper;
    /**
     * Created in onCreate; sendTransfer builds its own API instance through the provider rather
     * than reading this field.
     */
    public ServiceApi apiService;
    public String secretKey, ownAgentId;
    /**
     * agentId and centerId are sent as text through string concatenation with "", so a null value
     * reaches the request as the text "null".
     */
    public String selectedAgent, agentId, selectedCenter, centerId;
    /**
     * Neither dialog is created in this class.
     */
    public ProgressDialog progressDialog, confirmDialog;

    // agent information ==> [layout - linerLayoutValue]
    public LinearLayout layoutValue;
    public TextView agentNameText, enterText;

    // agent information ==> [center - etc]
    public EditText valueInput, notesInput, centerNumInput;
    public Button payButton, confirmButton;
    public TextView statusText;

    // main layout components
    public TextView titleText;
    public LinearLayout backButton;

    // This function is responsible for sending transfer credit process
    public static void sendTransfer(CreditTransfer activity) {
        // this call executes transform process using the agent id, the notes and the center id
        ApiClientProvider.getInstance()
                .createApi()
                .transferCredit(
                        activity.ownAgentId,
                        activity.secretKey,
                        activity.agentId + "",
                        activity.notesInput.getText().toString(),
                        activity.centerId + ""
                )
                .enqueue(new TransformationCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_transfer);

        // instantiate all ui component
        valueInput = findViewById(R.id.value_agent);
        payButton = findViewById(R.id.pay_transfer);
        statusText = findViewById(R.id.status_transfer);
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        notesInput = findViewById(R.id.notes_agent);
        agentNameText = findViewById(R.id.agentName);
        centerNumInput = findViewById(R.id.centerNum);
        confirmButton = findViewById(R.id.confirm);
        enterText = findViewById(R.id.enter);
        // All views are bound before any listener is attached, so every field a listener might
        // read is already set by the time a click can occur.
        layoutValue = findViewById(R.id.layoutValue);

        // services
        apiService = ApiClientProvider.getInstance().createApi();

        // set title
        titleText.setText(getResources().getString(R.string.Credit_transfer));

        // session helper
        sessionHelper = new SessionManager(this);
        // The token is stored as secretKey and the user id as ownAgentId; sendTransfer passes them
        // as its first two arguments.
        secretKey = sessionHelper.getToken();
        ownAgentId = sessionHelper.getUserId();

        // listeners
        backButton.setOnClickListener(new CreditTransferHomeListener(this));
        payButton.setOnClickListener(new CreditTransferSubmitListener(this));
        confirmButton.setOnClickListener(new CreditTransferCenterListener(this));
    }
}
