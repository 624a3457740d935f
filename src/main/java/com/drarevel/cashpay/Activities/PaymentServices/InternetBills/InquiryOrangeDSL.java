/*
 * Shows the Orange DSL inquiry form. onCreate inflates the layout, binds the three inputs and the
 * show button, and reads the session token, the user id and the "title" extra. It then passes the
 * activity itself to one listener for the back button and one for the show button.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bills.upgrade.OrangeCategoriesClickListener;
import app.bills.upgrade.OrangeInquiryClickListener;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class InquiryOrangeDSL extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public EditText governCodeInput, telNumInput, amountInput;
    public Button showButton;
    public LoadingDialog billHelper;
    public SessionManager sessionHelper;
    public String title;
    public String accountRef;
    public String customerToken;
    public String serviceId;
    public String reserveTextA;
    public String reserveTextB;

    {
        // The instance initializer runs before onCreate, so this screen always uses service id 31,
        // whatever ServiceID extra the starting intent carries.
        serviceId = "31";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internet_orange_dsl);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        governCodeInput = findViewById(R.id.govern_code);
        telNumInput = findViewById(R.id.tel_num);
        amountInput = findViewById(R.id.amountOrange);
        showButton = findViewById(R.id.show_res);
        billHelper = new LoadingDialog(this);
        sessionHelper = new SessionManager(this);
        // accountRef takes the session token and customerToken takes the user id.
        accountRef = sessionHelper.getToken();
        customerToken = sessionHelper.getUserId();
        title = getIntent().getStringExtra("title");

        titleView.setText(title);
        // All views and session values are assigned above, before the listeners receive this
        // activity.
        backButton.setOnClickListener(new OrangeCategoriesClickListener(this));
        showButton.setOnClickListener(new OrangeInquiryClickListener(this));

    }
}
