/*
 * First step of the upgrade/downgrade flow. It shows input fields for a governorate code and a
 * telephone number, loads the agent's id and token from the session, and hands the Next and back
 * actions to listener classes built with this activity.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bills.upgrade.listeners.UpDownStep1CategoriesListener;
import app.bills.upgrade.listeners.UpDownStep1NextListener;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class UpDownStep1 extends BaseActivity {

    public TextView titleView;
    public LinearLayout backLayout;
    public EditText  governCodeInput, telNumberInput;
    public Button showResultButton;
    public LoadingDialog dialogHelper;
    public String textFieldOne,  textFieldTwo, textFieldThree;
    public String agentId, agentPin;
    public SessionManager userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_step1);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        governCodeInput = findViewById(R.id.govern_codeUp);
        telNumberInput = findViewById(R.id.tel_numUp);
        showResultButton = findViewById(R.id.show_resUp);
        dialogHelper = new LoadingDialog(this);
        titleView.setText(getResources().getText(R.string.upgradeDown));

        // The agent id and token are read once here and kept in public fields, along with the
        // input views, before the listeners are created.
        userInfo = new SessionManager(this);
        agentId = userInfo.getUserId();
        agentPin = userInfo.getToken();

        // The Next listener receives this activity, which is how it reaches governCodeInput,
        // telNumberInput and the session fields.
        showResultButton.setOnClickListener(new UpDownStep1NextListener(this));
        backLayout.setOnClickListener(new UpDownStep1CategoriesListener(this));
    }
}
