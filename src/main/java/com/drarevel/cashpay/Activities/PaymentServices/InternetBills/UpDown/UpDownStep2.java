package com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.adapters.PromotionAdapter;
import app.bills.upgrade.listeners.UpDownStep2BackListener;
import app.model.KeyValueRecord;

import app.client.core.helpers.LoadingDialog;
import app.client.core.helpers.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step: lists the promotions passed in as JSON and reacts to a tap through the adapter
 * callback.
 */
public class UpDownStep2 extends BaseActivity implements PromotionAdapter.OnPromotionClickListener {

    public TextView titleView;
    public LinearLayout backLayout;
    public RecyclerView promotionListView;

    public String agentPin, agentId;
    public String accountNumber, customerPhone, customerName;
    public SessionManager userInfo;
    public LoadingDialog dialogHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_step2);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        promotionListView = (RecyclerView) findViewById(R.id.recyclePremotion);
        dialogHelper = new LoadingDialog(this);
        titleView.setText(getResources().getText(R.string.upgradeDown));

        userInfo = new SessionManager(this);
        agentId = userInfo.getAgentId();
        agentPin = userInfo.getAgentPin();

        //***** take customer details
        customerName = getIntent().getStringExtra("CustomerName");
        accountNumber = getIntent().getStringExtra("AccountNumber");
        customerPhone = getIntent().getStringExtra("CustomerPhone");

        try {
            // ***** get service promotions offers
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("ArrayPromotions"));
            ArrayList<KeyValueRecord> premotionsList = new ArrayList<>(jsonArray.length());
            JSONObject pmotionValues;
            KeyValueRecord keyValue;
            // Each element must be a JSON object with string "Key" and "Value" fields, or the cast
            // or getString throws and the whole list is dropped.
            for (int i=0;i<jsonArray.length();i++) {
                pmotionValues = (JSONObject) jsonArray.get(i);
                // The first array element is skipped, so a one-element array shows no promotions.
                if (i!=0) {
                    keyValue = new KeyValueRecord();
                    keyValue.key = pmotionValues.getString("Key");  //String
                    keyValue.value = pmotionValues.getString("Value");  //String
                    premotionsList.add(keyValue);
                }
            }
            PromotionAdapter promotionAdapter = new PromotionAdapter(premotionsList);
            promotionAdapter.listener = this;
            // Orientation VERTICAL, not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
            promotionListView.setLayoutManager(linearLayoutManager);
            promotionListView.setAdapter(promotionAdapter);
        }catch (JSONException e){
            e.printStackTrace();
        }

        backLayout.setOnClickListener(new UpDownStep2BackListener(this));
    }

}
