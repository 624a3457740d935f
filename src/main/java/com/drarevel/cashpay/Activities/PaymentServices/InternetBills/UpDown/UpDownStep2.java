/*
 * Second step of the upgrade/downgrade flow. It lists the promotion offers passed in as a JSON
 * array in the "ArrayPromotions" extra. When one is tapped, it posts the customer phone, agent
 * credentials and chosen promotion value to the server. The customer details from the intent and
 * the agent id and token from the session are kept in fields that the request body reuses. The
 * server's reply is handled by UpDownStep2ResponseListener, and errors by
 * UpDownStep2ErrorListener.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.adapters.PromotionAdapter;
import app.bills.upgrade.listeners.UpDownStep2ErrorListener;
import app.bills.upgrade.listeners.UpDownStep2ResponseListener;
import app.net.ServerSetting;
import app.network.RequestQueueProvider;
import app.util.NetworkUtils;
import android.widget.Toast;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import app.bills.upgrade.listeners.UpDownStep2BackListener;
import app.model.KeyValueRecord;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        promotionListView = findViewById(R.id.recyclePremotion);
        dialogHelper = new LoadingDialog(this);
        titleView.setText(getResources().getText(R.string.upgradeDown));

        userInfo = new SessionManager(this);
        agentId = userInfo.getUserId();
        agentPin = userInfo.getToken();

        //***** take customer details
        customerName = getIntent().getStringExtra("CustomerName");
        accountNumber = getIntent().getStringExtra("AccountNumber");
        customerPhone = getIntent().getStringExtra("CustomerPhone");

        try {
            // ***** get service promotions offers
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("ArrayPromotions"));
            // Each array element must be an object with string "Key" and "Value" fields; a missing
            // field throws JSONException and stops the parse.
            ArrayList<KeyValueRecord> premotionsList = new ArrayList<>(jsonArray.length());
            JSONObject pmotionValues;
            KeyValueRecord keyValue;
            for (int i=0;i<jsonArray.length();i++) {
                pmotionValues = (JSONObject) jsonArray.get(i);
                // The first element is always skipped; for example, a 4-element array yields 3
                // promotions.
                if (i!=0) {
                    keyValue = new KeyValueRecord();
                    keyValue.key = pmotionValues.getString("Key");  //String
                    keyValue.value = pmotionValues.getString("Value");  //String
                    premotionsList.add(keyValue);
                }
            }
            PromotionAdapter promotionAdapter = new PromotionAdapter(premotionsList);
            // The adapter reports a tapped row through this listener field, which is how
            // onPromotionClick gets the row's key and value.
            promotionAdapter.listener = this;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            promotionListView.setLayoutManager(linearLayoutManager);
            promotionListView.setAdapter(promotionAdapter);
        }catch (JSONException e){
            e.printStackTrace();
        }

        backLayout.setOnClickListener(new UpDownStep2BackListener(this));
    }

    /**
     * Sends the chosen promotion (step 2) and opens step 3 with the speed, limit and duration
     * options the server returns.
     */
    @Override
    public void onPromotionClick(String keyPromotion, String valuePromotion) {
        // With no network connection, no request is made and only a long toast is shown.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            dialogHelper.setProgressVisible(false);
            RequestQueue queue = RequestQueueProvider.getRequestQueue(this);
            // The request body carries the customer phone, the agent id, the token under
            // "Secretkey" and the chosen promotion's value, not its key.
            JSONObject body = new JSONObject();
            try {
                body.put("CustomerPhone", customerPhone);
                body.put("AgentId", agentId);
                body.put("Secretkey", agentPin);
                body.put("PromotionValue", valuePromotion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // In Volley, method 1 is Request.Method.POST; the promotion value and key go to the
            // response listener so it can use them with the server's reply.
            Request request = new JsonObjectRequest(1, ServerSetting.url("https://billing.example//api/UpgradDowngrad/GetStep2"), body,
                    new UpDownStep2ResponseListener(this, valuePromotion, keyPromotion), new UpDownStep2ErrorListener(this));
            // The timeout is 50,000 ms with a backoff multiplier of 0. With a retry count of -1,
            // Volley's DefaultRetryPolicy has no retries left, so the first timeout goes straight
            // to the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, -1, 0.0F));
            queue.add(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }

}
