/*
 * Inquiry screen that binds the card-number, phone and amount inputs and fills the amount spinner
 * with five fixed options. It reads the token and user id from SessionManager. Back navigation and
 * the inquiry request are handed to listener objects built with this activity.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.StringSpinnerAdapter;
import app.payment.handlers.OneCardInquiryHomeListener;
import app.payment.handlers.OneCardInquirySubmitListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class OneCardInquiry  extends BaseActivity {

    public Spinner amountSpinner;
    public EditText cardNumberField, phoneField;
    public Button inquireButton;
    public TextView titleView;
    public LinearLayout backLayout;
    public LoadingDialog loadingDialog;

    /**
     * These status strings are not set in onCreate, so they start null.
     */
    public String statusText, inquiryNote, inquiryStatus;
    /**
     * Only serviceId is initialized; secretKey and agentId stay null until onCreate reads the
     * session.
     */
    public String serviceId = "27", secretKey, agentId;

    public SessionManager sessionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_inquiry);

        amountSpinner = findViewById(R.id.spinner_amount);
        cardNumberField = findViewById(R.id.edit_num);
        phoneField = findViewById(R.id.edit_phone);
        inquireButton = findViewById(R.id.inq_oneCard);
        titleView =findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back) ;
        titleView.setText(getResources().getString(R.string.OneCard));

        // The order of this list fixes the spinner positions: position 0 is the 70-point option
        // and position 4 the 950-point option.
        ArrayList<String> amountOptions = new ArrayList<>();
        amountOptions.add("OneCard-70 Points - 90 LE");
        amountOptions.add("OneCard-140 Points - 175 LE");
        amountOptions.add("OneCard-440 Points - 550 LE");
        amountOptions.add("OneCard-700 Points - 875 LE");
        amountOptions.add("OneCard-950 Points - 1200 LE");
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, amountOptions);
        amountSpinner.setAdapter(spinnerAdapter);

        // The session values are read before the listeners are attached, so a click always finds
        // them set.
        sessionInfo = new SessionManager(this);
        secretKey = sessionInfo.getToken();
        agentId = sessionInfo.getUserId();

        backLayout.setOnClickListener(new OneCardInquiryHomeListener(this));
        inquireButton.setOnClickListener(new OneCardInquirySubmitListener(this));
    }
}
