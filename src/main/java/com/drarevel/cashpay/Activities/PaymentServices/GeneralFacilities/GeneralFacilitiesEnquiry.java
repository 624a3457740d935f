package com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.facilities.EnquiryCompaniesClickListener;
import app.payment.facilities.EnquirySubmitClickListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * Bill enquiry of one facility company: the meter (subscriber) number and, for bills id "232",
 * the meter reading. The extras title, serviceID, billsID and billsName say which company.
 */
public class GeneralFacilitiesEnquiry extends BaseActivity {
    /**
     * Backing out returns to the companies list; the enquiry button starts the request.
     */
    public TextView titleView;
    public LinearLayout backLayout;
    public EditText meterNumberInput, meterReadingInput;
    public LinearLayout meterReadingLayout;
    public Button enquiryButton;
    public LoadingDialog requestHandler;
    public SessionManager sessionHelper;

    public String title, serviceId, billsId, billsName, userId, userCode;
    /**
     * The entered meter number and meter reading, kept for the callback.
     */
    public String pendingValue = "", pendingReference = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilities_enquiry);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        meterNumberInput = findViewById(R.id.meterNumber);
        meterReadingInput = findViewById(R.id.meterReading);
        meterReadingLayout = findViewById(R.id.layoutMeterReading);
        enquiryButton = findViewById(R.id.enquiryFacilities);

        title = getIntent().getStringExtra("title");
        serviceId = getIntent().getStringExtra("serviceID");
        // billsID is required, because billsId.equals below throws on a missing extra.
        billsId = getIntent().getStringExtra("billsID");
        billsName = getIntent().getStringExtra("billsName");
        titleView.setText(title);
        // Only bills id "232" asks for a meter reading.
        meterReadingLayout.setVisibility(billsId.equals("232") ? View.VISIBLE : View.GONE);

        sessionHelper = new SessionManager(this);
        // As in GeneralFacilitiesCompanies, userId holds the token and userCode the user id.
        userId = sessionHelper.getToken();
        userCode = sessionHelper.getUserId();

        backLayout.setOnClickListener(new EnquiryCompaniesClickListener(this));
        enquiryButton.setOnClickListener(new EnquirySubmitClickListener(this));
    }
}
