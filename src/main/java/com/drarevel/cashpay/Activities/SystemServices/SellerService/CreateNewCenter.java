/*
 * Form for creating an agent, or a new account when launched with the operation type "outSystem".
 * onCreate binds the ten text inputs, fills the language spinner and reads the id and token from
 * the "userinfo" preferences. It also reads the operation type from the intent, picks the toolbar
 * title from it, and hands this activity to the back and submit listeners.
 */
package com.drarevel.cashpay.Activities.SystemServices.SellerService;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.seller.listeners.CreateCenterHomeListener;
import app.seller.listeners.CreateCenterSubmitListener;
import app.utils.LoadingDialog;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

/**
 * Agent or account creation form. CreateCenterSubmitListener reads the inputs into the matching
 * string fields and then submits them.
 */
public class CreateNewCenter extends BaseActivity {

    public LoadingDialog loader;
    public String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    public String agentName, agentPassword, agentFullName, agentEmail, agentMobile, agentCenterName, agentNationalId, cityName, govName, villageName,villageText;
    /**
     * The "" initializer is replaced in onCreate by the intent extra.
     */
    public String sessionUserId, sessionToken,operationType = "";
    public boolean flag;
    
    public TextView titleText;
    public LinearLayout backButton;
    public EditText agentNameInput, agentPasswordInput, agentFullNameInput, agentEmailInput, agentMobileInput, agentCenterNameInput, nationalIdInput, cityInput,govInput,villageInput;
    public Spinner languageSpinner;
    public Button addAgentButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_create_new_center);
        
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        agentNameInput = findViewById(R.id.Agent_Name);
        agentPasswordInput = findViewById(R.id.Agent_Password);
        agentCenterNameInput = findViewById(R.id.Agent_center_Name);
        agentFullNameInput = findViewById(R.id.Agent_full_Name);
        agentEmailInput = findViewById(R.id.Agent_Email);
        agentMobileInput = findViewById(R.id.Agent_Mobile);
        nationalIdInput = findViewById(R.id.Agent_NationalIdNumber);
        cityInput = findViewById(R.id.city);
        govInput = findViewById(R.id.gov);
        villageInput = findViewById(R.id.village);
        addAgentButton = findViewById(R.id.Add_Agent_Button);
        languageSpinner = findViewById(R.id.lang_Spinner);

        // Spinner positions follow insertion order: 0 is English and 1 is Arabic.
        ArrayList<String> languages = new ArrayList<>();
        languages.add("English");
        languages.add("Arabic");
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, languages);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languageAdapter);

        sessionToken = getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        sessionUserId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");
        // The intent must carry "typeOp", because getStringExtra returns null when it is absent
        // and the equals call below would then throw a NullPointerException.
        operationType = getIntent().getStringExtra("typeOp");
        
        // Only the exact value "outSystem" selects the account title; any other value, including
        // an empty string, shows the add-agent title.
        if (operationType.equals("outSystem"))
            titleText.setText(getResources().getString(R.string.createNewAcc));
        else
            titleText.setText(getResources().getString(R.string.add_agent));
        
        backButton.setOnClickListener(new CreateCenterHomeListener(this));
        addAgentButton.setOnClickListener(new CreateCenterSubmitListener(this));
    }
}
