/*
 * Collects a phone number for a beIN Sport bill inquiry. onCreate binds the input and button, sets
 * the title, and copies the session token into userName and the user id into userPassword.
 * InquirySubmitListener and InquiryCategoryListener both receive this activity, which holds those
 * values and the input in public fields. No network call is made in onCreate itself.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Channels;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import app.payment.listeners.InquiryCategoryListener;
import app.payment.listeners.InquirySubmitListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class BeinSportInquiry extends BaseActivity {


    public EditText phoneInput;
    public Button showResultButton;
    public SessionManager userInfo;
    public LoadingDialog inquiryData;
    public LinearLayout backLayout;
    public String pendingValue;
    public String userPassword, userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bein_sport_inquiry);
        phoneInput = findViewById(R.id.phoneNum_Bein);
        showResultButton = findViewById(R.id.show_res_Bein);
        backLayout = findViewById(R.id.back);
        // The title view is kept as a local, since it is only written once here.
        TextView titleView = findViewById(R.id.titleToolbar);


        titleView.setText(getResources().getString(R.string.beinSport));
        userInfo = new SessionManager(this);
        userName = userInfo.getToken();
        userPassword = userInfo.getUserId();

        backLayout.setOnClickListener(new InquiryCategoryListener(this));
        showResultButton.setOnClickListener(new InquirySubmitListener(this));

    }

}
