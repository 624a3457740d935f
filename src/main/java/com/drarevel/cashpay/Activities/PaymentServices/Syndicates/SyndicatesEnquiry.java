/*
 * Asks for a number for the syndicate service named in the launching intent. onCreate reads the
 * ServiceID and ServiceName extras, uses the name as the title and loads the session values, then
 * gives the activity to the back and submit listeners, which work through its public fields.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Syndicates;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.syndicates.listeners.SyndicatesEnquiryCategoryListener;
import app.ui.syndicates.listeners.SyndicatesEnquirySubmitListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class SyndicatesEnquiry extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="Instance fields">
    public TextView titleView;
    public LinearLayout backLayout;
    public String serviceId;
    public String serviceName;
    public String sessionId;
    public String sessionToken;
    public SessionManager userSession;
    public EditText numberInput;
    public Button showResultButton;
    /**
     * Neither lastQuery nor loadingDialog is assigned in this class; they stay null until
     * something else sets them.
     */
    public String lastQuery;
    public LoadingDialog loadingDialog;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity lifecycle">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syndicates_enquiry);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        numberInput = findViewById(R.id.txtNum);
        showResultButton = findViewById(R.id.show_res);

        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        // A missing ServiceName leaves the title empty, since TextView shows null as empty text.
        titleView.setText(serviceName);
        userSession = new SessionManager(this);
        // sessionId takes getToken and sessionToken takes getUserId, the same pairing as the other
        // payment screens.
        sessionId = userSession.getToken();
        sessionToken = userSession.getUserId();

        backLayout.setOnClickListener(new SyndicatesEnquiryCategoryListener(this));
        showResultButton.setOnClickListener(new SyndicatesEnquirySubmitListener(this));
    }
    // </editor-fold>
}
