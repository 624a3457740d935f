/*
 * Runs the first step of an online payment by showing the input form for one service. It labels
 * the number field according to the service code passed in the intent. When the service has a list
 * of options, it first asks the server for that list. The session token, user id, intent extras
 * and view references are kept in public fields, and the back listener, submit listener and
 * enquiry callback are each built with this activity.
 */
package com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.payment.listeners2.BackToCategoryClickListener;
import app.payment.listeners2.EnquiryResponseCallback;
import app.payment.listeners2.PaySubmitClickListener;
import app.offers.placeholders.AmountPlaceholder;
import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.SessionManager;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class EnquiryOnlinePayment extends AppCompatActivity {
    public TextView titleText;
    public LinearLayout backLayout , progressLayout , typesLayout ,clientNumLayout;
    public Button showResultButton;
    public EditText numberInput;
    public TextView nameLabel;
    public CardView resultCard;
    public Spinner typesSpinner;
    public EditText clientNumberInput;
    public String
            secretKey, agentId, serviceId, serviceName, serviceValue;
    /**
     * Both fields start empty rather than null, so anything that reads them before input arrives
     * gets empty strings.
     */
    public String enteredNumber = "", enteredClientNumber = "";
    public LoadingDialog dialogHelper;
    public boolean containList;
    public SessionManager serviceInfo;
    public ArrayList<AmountPlaceholder> containedItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_online_payment);

        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        showResultButton = findViewById(R.id.show_res);
        numberInput = findViewById(R.id.txtNum);
        nameLabel = findViewById(R.id.textName);
        progressLayout = findViewById(R.id.layoutProgress);
        resultCard = findViewById(R.id.layoutView);
        typesLayout = findViewById(R.id.layoutTypes);
        clientNumLayout = findViewById(R.id.layoutClientNum);
        typesSpinner = findViewById(R.id.spinnerTypes);
        clientNumberInput = findViewById(R.id.clientNumber);

        serviceInfo = new SessionManager(this);
        secretKey = serviceInfo.getToken();
        agentId = serviceInfo.getUserId();
        // The "serviceID" extra is required, because the switch below throws NullPointerException
        // on a null string; every caller that launches this activity must supply it.
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        containList = getIntent().getBooleanExtra("containList", false);

        titleText.setText(serviceName);
        // Codes 237, 239 and 238 also switch the input to a numeric keyboard. Codes 248, 247 and
        // 544 only change the label. Any other code keeps the layout's default label and input
        // type.
        switch (serviceId) {
            case "237":
                nameLabel.setText(getResources().getString(R.string.mobile_num));
                numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "239":
                nameLabel.setText(getResources().getString(R.string.registrationNumber));
                numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "238":
                nameLabel.setText(getResources().getString(R.string.fawryCode));
                numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "248":
                nameLabel.setText(getResources().getString(R.string.payNum));
                break;
            case "247":
                nameLabel.setText(getResources().getString(R.string.orderNum));
                nameLabel.setText(getResources().getString(R.string.National_ID));
                break;
            case "544":
                nameLabel.setText(getResources().getString(R.string.National_ID));
                break;
        }
        // Code 342 is the only one that reveals the extra client-number field.
        if (serviceId.equals("342")) {
            clientNumLayout.setVisibility(View.VISIBLE);
        }

        // When containList is true, only the progress layout is shown here, and the response goes
        // to the callback built with this activity. When offline, only a toast appears, so neither
        // the progress layout nor the result card becomes visible.
        if (containList) {
            if(NetworkUtils.getInstance(getApplicationContext()).isConnected()){
                progressLayout.setVisibility(View.VISIBLE);
                ApiClientProvider.getInstance()
                        .createApi()
                        .getOnlinePaymentsServices(serviceId)
                        .enqueue(new EnquiryResponseCallback(this));
            }else {
                Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A service with no option list needs no network call, so the result card is shown at
            // once.
            resultCard.setVisibility(View.VISIBLE);

        }

        backLayout.setOnClickListener(new BackToCategoryClickListener(this));

        showResultButton.setOnClickListener(new PaySubmitClickListener(this));

    }

}
