/*
 * Shows the Vodafone DSL inquiry form. onCreate inflates the layout and binds the mobile number,
 * client name and amount inputs and the show button. It reads the session token, the user id and
 * the "title" extra, then hands the activity itself to the back and show listeners.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bills.upgrade.VodafoneCategoriesClickListener;
import app.bills.upgrade.VodafoneInquiryClickListener;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class InquiryVodafoneDsl extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public EditText mobileNumInput, clientNameInput, amountInput;
    public Button showButton;
    public LoadingDialog billHelper;
    public SessionManager sessionHelper;
    public String title;
    public String accountRef;
    public String customerToken;
    public String serviceId;
    public String reserveTextA;
    public String reserveTextB;
    public String reserveTextC;

    {
        // Set by the instance initializer before onCreate runs, so this screen always uses service
        // id 129 and never reads the ServiceID extra.
        serviceId = "129";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inquiry_vodafone_dsl);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        amountInput = findViewById(R.id.amountDsl);
        clientNameInput = findViewById(R.id.clientName);
        mobileNumInput = findViewById(R.id.mobileNum);
        showButton = findViewById(R.id.show_res);
        billHelper = new LoadingDialog(this);
        sessionHelper = new SessionManager(this);
        // accountRef holds the session token and customerToken the user id, the same pairing as
        // the Orange DSL screen.
        accountRef = sessionHelper.getToken();
        customerToken = sessionHelper.getUserId();
        title = getIntent().getStringExtra("title");

        titleView.setText(title);
        backButton.setOnClickListener(new VodafoneCategoriesClickListener(this));
        // Listeners are built last, after every field they could reach through this activity is
        // set.
        showButton.setOnClickListener(new VodafoneInquiryClickListener(this));
    }
}
