/*
 * Shows the inquiry form for one insurance service. It takes the service id and name from the
 * launching intent, shows the name as the toolbar title, and reads the session token and user id
 * once into public fields. The submit and back listeners receive this activity, so they work from
 * these fields and from the number input.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Insurances;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.insurance.InquirySubmitClickListener;
import app.insurance.InquiryToCategoryClickListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class InquiryInsurances extends BaseActivity {
    public Button showDetailsButton;
    public EditText insuranceNumberInput;
    public LinearLayout backLayout;
    public TextView titleText;
    public String serviceName;
    public String serviceId;
    public SessionManager insuranceHelper;
    public String secretKey;
    public String agentId;
    public String lookupResultThree;
    public LoadingDialog detailsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_insurances);
        insuranceNumberInput = findViewById(R.id.insuranceNumber);
        showDetailsButton = findViewById(R.id.show_details_inqInsurances);
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        // getStringExtra returns null for a missing extra, so serviceId and serviceName may be
        // null from here on.
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        titleText.setText(serviceName);
        insuranceHelper = new SessionManager(this);

        secretKey = insuranceHelper.getToken();
        agentId = insuranceHelper.getUserId();

        backLayout.setOnClickListener(new InquiryToCategoryClickListener(this));
        showDetailsButton.setOnClickListener(new InquirySubmitClickListener(this));
    }
}
