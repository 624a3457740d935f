/*
 * Code verification screen. onCreate binds the code field and buttons, creates a LoadingDialog,
 * copies two session values into storedCode and storedPhone, and hands this activity to three
 * listeners for verify, resend and going back to login. Those listeners work through the public
 * fields.
 */
package com.drarevel.cashpay.Activities.Authorization;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.auth.listeners.SendCodeBackClickListener;
import app.auth.listeners.SendCodeResendClickListener;
import app.auth.listeners.SendCodeVerifyClickListener;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class SendCode extends BaseActivity {

    public EditText codeInput;
    public String extraText;
    public Button resendButton;
    public Button sendButton;
    public LinearLayout loginLayout;
    public String storedCode;
    public String storedPhone;

    public LoadingDialog dataHelper;
    public SessionManager sessionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_code);

        // Connect Views
        sendButton = findViewById(R.id.send);
        resendButton = findViewById(R.id.resend);
        codeInput = findViewById(R.id.code);
        loginLayout = findViewById(R.id.login);
        // Created before the listeners are attached, so it exists whenever a click reaches one of
        // them.
        dataHelper = new LoadingDialog(this);

        sessionHelper = new SessionManager(this);
        // Both values are copied once at creation, so later session changes reach them only when
        // the activity is recreated.
        storedCode = sessionHelper.getIpRecord();
        storedPhone = sessionHelper.getCenterId();

        // Set onClick Listeners
        sendButton.setOnClickListener(new SendCodeVerifyClickListener(this));
        resendButton.setOnClickListener(new SendCodeResendClickListener(this));
        loginLayout.setOnClickListener(new SendCodeBackClickListener(this));




    }
}
