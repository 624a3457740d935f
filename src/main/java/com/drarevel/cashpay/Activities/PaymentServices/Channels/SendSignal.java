/*
 * Collects a card number for a send-signal request under service id 216. onCreate binds the input
 * and button, sets the title, and stores the session token in secretKey and the user id in userId.
 * The submit and back actions go to SignalSubmitListener and SignalCategoryListener, which receive
 * this activity and with it the public fields. Nothing is sent until the button's listener runs.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Channels;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.listeners.SignalCategoryListener;
import app.payment.listeners.SignalSubmitListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class SendSignal extends BaseActivity {

    public EditText cardNumberInput;
    public Button enquirySendButton, secondaryButton;
    public String signalData;
    public LoadingDialog apiClient;
    public SessionManager userInfo;
    public LinearLayout backLayout;
    public boolean canPay;
    public String billAmount, serviceCost, commission, totalCost;
    public String userId, secretKey;
    public Dialog progressDialog;
    public String inquiryResult, inquiryStatus;
    /**
     * This is the same id ChannelCategory checks in the privilege list before it offers this
     * screen.
     */
    public String serviceId = "216";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_signal);
        backLayout = findViewById(R.id.back);
        enquirySendButton = findViewById(R.id.enquirySend);
        cardNumberInput = findViewById(R.id.cardNumber);
        TextView titleView = findViewById(R.id.titleToolbar);

        titleView.setText(getResources().getString(R.string.sendSignal));
        userInfo = new SessionManager(this);
        secretKey = userInfo.getToken();
        userId = userInfo.getUserId();

        backLayout.setOnClickListener(new SignalCategoryListener(this));

        enquirySendButton.setOnClickListener(new SignalSubmitListener(this));
    }


}
