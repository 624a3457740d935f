/*
 * Third step of the upgrade/downgrade flow. It shows the chosen promotion and three spinners for
 * speed, limitation and duration. Each spinner is filled from its own JSON array extra
 * ("Adsl_Speed", "Adsl_Limitation", "Adsl_Duration"). Every array is parsed into a full key/value
 * list and a parallel list of keys only, and the key list feeds that spinner. The customer,
 * promotion and session values are stored in public fields, and the back and Details actions go to
 * listener classes built with this activity.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown;

import android.os.Bundle;
import android.view.WindowManager;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.StringSpinnerAdapter;
import app.bills.upgrade.listeners.UpDownStep3CategoriesListener;
import app.bills.upgrade.listeners.UpDownStep3NextListener;
import app.model.KeyValueRecord;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep3 extends BaseActivity {

    public Spinner speedSpinner,limitSpinner,durationSpinner;
    public TextView promotionView, titleView;
    public String agentPin, agentId, customerPhone, customerName, accountNumber, promotionKey, promotionValue, textFieldOne, textFieldTwo, textFieldThree;

    public LinearLayout backLayout;
    public LoadingDialog dialogHelper;
    public SessionManager userInfo;
    public Button detailsButton;
    /**
     * Each key list is what its spinner displays; its entry at the same index in the matching
     * KeyValueRecord list holds the value behind that key.
     */
    public ArrayList<String> speedKeys, durationKeys, limitKeys;
    public ArrayList<KeyValueRecord> speedOptions, limitationOptions, durationOptions;

    /**
     * Keeps the soft keyboard closed when the step opens; its choices are made with spinners.
     */
    public void applyWindowSettings() {
        // Must run before setContentView, which is the order onCreate uses.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowSettings();
        setContentView(R.layout.activity_up_down_step3);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        durationSpinner = findViewById(R.id.spiner_duration);
        limitSpinner = findViewById(R.id.spiner_limit);
        speedSpinner = findViewById(R.id.spiner_speed);
        detailsButton = findViewById(R.id.details_step);
        promotionView = findViewById(R.id.valuePromotion);
        titleView.setText(getResources().getText(R.string.upgradeDown));
        dialogHelper = new LoadingDialog(this);

        userInfo = new SessionManager(this);
        agentId = userInfo.getUserId();
        agentPin = userInfo.getToken();

        //**** take customer details
        customerPhone = getIntent().getStringExtra("CustomerPhone");
        customerName = getIntent().getStringExtra("CustomerName");
        promotionKey = getIntent().getStringExtra("keyPromotion");
        promotionValue = getIntent().getStringExtra("valuePromotion");
        accountNumber = getIntent().getStringExtra("AccountNumber");
        // The promotion's key is what the user sees; promotionValue is only stored in a field.
        promotionView.setText(promotionKey);

        JSONObject Params;
        KeyValueRecord keyValue;

        // ***** get service Adsl Speed  options
        try {
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("Adsl_Speed"));
            Log.e("** Adsl_Speed", jsonArray.toString());
            // Both lists are filled in the same loop pass, so a spinner position maps to the same
            // index in speedOptions; for example, position 2 is speedOptions.get(2).
            speedOptions = new ArrayList<>(jsonArray.length());
            speedKeys = new ArrayList<>(jsonArray.length());
            for (int i=0;i<jsonArray.length();i++) {
                keyValue = new KeyValueRecord();
                Params = (JSONObject) jsonArray.get(i);
                keyValue.key = Params.getString("Key");  //String
                keyValue.value = Params.getString("Value");  //String
                speedOptions.add(keyValue);
                speedKeys.add(Params.getString("Key"));
            }
        }catch (JSONException e){
            e.printStackTrace();
            Log.e("** err", e.toString());
        }
        StringSpinnerAdapter speedAdapter = new StringSpinnerAdapter(this, speedKeys);
        speedSpinner.setAdapter(speedAdapter);


        // ***** get service Adsl Limitation  options
        try {
            // The same parse as the speed block, using the limitation extra, with limitKeys
            // staying index-aligned with limitationOptions.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("Adsl_Limitation"));
            limitationOptions = new ArrayList<>(jsonArray.length());
            limitKeys = new ArrayList<>(jsonArray.length());
            for (int j=0;j<jsonArray.length();j++) {
                keyValue = new KeyValueRecord();
                Params = (JSONObject) jsonArray.get(j);
                keyValue.key = Params.getString("Key");  //String
                keyValue.value = Params.getString("Value");  //String
                limitationOptions.add(keyValue);
                limitKeys.add(Params.getString("Key"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        StringSpinnerAdapter limitAdapter = new StringSpinnerAdapter(this, limitKeys);
        limitSpinner.setAdapter(limitAdapter);


        // ***** get service Adsl Duration options
        try {
            // The same parse again for duration; durationKeys and durationOptions share indexes.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("Adsl_Duration"));
            durationOptions = new ArrayList<>(jsonArray.length());
            durationKeys = new ArrayList<>(jsonArray.length());
            for (int k=0;k<jsonArray.length();k++) {
                keyValue = new KeyValueRecord();
                Params = (JSONObject) jsonArray.get(k);

                keyValue.key = Params.getString("Key");  //String
                keyValue.value = Params.getString("Value");  //String
                durationOptions.add(keyValue);
                durationKeys.add(Params.getString("Key"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        StringSpinnerAdapter durationAdapter = new StringSpinnerAdapter(this, durationKeys);
        durationSpinner.setAdapter(durationAdapter);

        backLayout.setOnClickListener(new UpDownStep3CategoriesListener(this));
        // The Details listener receives this activity, so it can read the three spinners'
        // positions and the parallel option lists.
        detailsButton.setOnClickListener(new UpDownStep3NextListener(this));
    }



}
