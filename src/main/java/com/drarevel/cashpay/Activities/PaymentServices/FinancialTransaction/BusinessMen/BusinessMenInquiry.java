/*
 * Screen where the agent types a client code for one businessmen service and asks for its bill.
 * onCreate binds the views, reads the service id and name from the intent and the agent id and
 * secret key from the session, then hands the screen itself to the back and inquiry listeners, so
 * they reach its public fields directly.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.businessmen.listeners.InquiryCategoryClickListener;
import app.payment.businessmen.listeners.InquiryConfirmClickListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * Bill inquiry of a businessmen service (extras serviceID and serviceName): the client code is
 * sent and a found bill opens BusinessMenPay.
 */
public class BusinessMenInquiry extends BaseActivity {
    public TextView titleView;
    public LinearLayout backLayout;
    public EditText clientCodeInput;
    public Button enquiryButton;
    public LoadingDialog requestHandler;
    /**
     * A SessionManager over the "userinfo" preferences, used here only to read the agent's id and
     * key.
     */
    public SessionManager billingHelper;

    /**
     * Filled once in onCreate; a later login or logout does not update them while this screen
     * lives.
     */
    public String serviceId, serviceName, userId, secretKey;
    /**
     * The client code sent with the inquiry, passed on to the payment screen.
     */
    public String pendingCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_men_inquiry);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        clientCodeInput = findViewById(R.id.clientCode);
        enquiryButton = findViewById(R.id.enquiryBusiness);

        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        titleView.setText(serviceName);

        billingHelper = new SessionManager(this);
        // userId is "x" and secretKey is empty when nobody is logged in, and those values would be
        // sent as they are.
        userId = billingHelper.getUserId();
        secretKey = billingHelper.getToken();

        backLayout.setOnClickListener(new InquiryCategoryClickListener(this));
        // Both listeners get the activity, not copies of its values, so they see the field
        // contents at the moment of the tap.
        enquiryButton.setOnClickListener(new InquiryConfirmClickListener(this));
    }
}
