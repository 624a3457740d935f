/*
 * Shows the screen for requesting a new mobile line from one of four operators and starts loading
 * the numbers offered for it. onCreate binds the views and reads the session. It then maps the
 * "key_card" extra to a toolbar title and, if the device is online, queues getNewLineNumbers with
 * the session values and that key, handing the reply to LinesResponseCallback built with this
 * activity. The request button and the back row are given to listener objects that also receive
 * the activity, so its public fields are the state those helpers can reach.
 */
package com.drarevel.cashpay.Activities.PaymentServices.BuyLines;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.payment.buylines.listeners.ConfirmPayListener;
import app.payment.buylines.listeners.LinesResponseCallback;
import app.payment.buylines.listeners.OpenCategoriesListener;
import app.adapters.StringSpinnerAdapter;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.model.company.CompanyInfo;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class BuyLines extends BaseActivity {

    public EditText clientNameInput, nationalIdInput, serialInput;
    public Spinner linesSpinner;
    public StringSpinnerAdapter linesAdapter;
    public Button requestLineButton, secondaryButton;
    public LinearLayout progressLayout, backLayout;
    public TextView titleView;
    public CardView linesCard;
    public String clientName, nationalId, serialNumber, amountText;
    public String selectedLine = "";
    public String lineKey, lineTitle;
    public String lineType, lineNumber, lineId;
    public String lineCode, phoneNumber;
    public Boolean isReady;
    public ArrayList<CompanyInfo> lines;
    public ArrayList<String> lineNames;
    public LoadingDialog linesRequest;
    public SessionManager userInfo;
    public ServiceApi apiClient;
    public String userName, userPassword;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_lines);
        clientNameInput = findViewById(R.id.clientName);
        nationalIdInput = findViewById(R.id.nationalID);
        serialInput = findViewById(R.id.serial);
        linesSpinner = findViewById(R.id.spinnerLines);
        requestLineButton = findViewById(R.id.btnReqLine);
        progressLayout = findViewById(R.id.linProgress);
        linesCard = findViewById(R.id.cardLines);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        apiClient = ApiClientProvider.getInstance().createApi();
        userInfo = new SessionManager(this);
        // userName is filled from the session token and userPassword from the user id; the request
        // below passes userPassword first and userName second.
        userName = userInfo.getToken();
        userPassword = userInfo.getUserId();


        // The extra must be present, because a switch on a null String throws
        // NullPointerException. A key outside the four cases leaves lineTitle null, while the same
        // raw key is still sent to the server below.
        lineKey = getIntent().getStringExtra("key_card");
        switch (lineKey) {
            case "vodafone":
                lineTitle = getResources().getString(R.string.lineVod);
                break;
            case "etisalat":
                lineTitle = getResources().getString(R.string.lineEtislat);
                break;
            case "orange":
                lineTitle = getResources().getString(R.string.lineOrange);
                break;
            case "we":
                lineTitle = getResources().getString(R.string.lineWe);
                break;
        }
        titleView.setText(lineTitle);

        // When offline, only a long toast is shown and no request is made, so nothing loads the
        // line list, yet both buttons are still wired below.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            apiClient.getNewLineNumbers(userPassword, userName, lineKey).enqueue(new LinesResponseCallback(this));
        } else
            Toast.makeText(BuyLines.this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();

        requestLineButton.setOnClickListener(new ConfirmPayListener(this));

        backLayout.setOnClickListener(new OpenCategoriesListener(this));


    }


}
