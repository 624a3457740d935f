/*
 * Collects a national ID for one tuition service and leaves submission to
 * InquirySubmitClickListener, which receives the activity itself. The service id and name arrive
 * as intent extras, the name becomes the toolbar title, and the user id and token are read from
 * SessionManager during onCreate. Back navigation goes through CategoryNavigationClickListener.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.payment.tuition.CategoryNavigationClickListener;
import app.payment.tuition.InquirySubmitClickListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class InquiryExpenses extends BaseActivity {

    public LinearLayout backLayout;
    public EditText nationalIdInput;
    public Button showDetailsButton;
    public TextView titleView;
    public String
            serviceId,
            serviceName,
            userId,
            userPhone,
            userKey;
    public SessionManager billHelper;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_expenses);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        nationalIdInput = findViewById(R.id.nationalID);
        showDetailsButton = findViewById(R.id.show_details_inqExpenses);

        // The extra keys are case-sensitive; if the caller omits "serviceID" or "serviceName", the
        // field is null and the title shows no text.
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        titleView.setText(serviceName);

        billHelper = new SessionManager(this);
        userId = billHelper.getUserId();
        userKey = billHelper.getToken();

        backLayout.setOnClickListener(new CategoryNavigationClickListener(this));
        showDetailsButton.setOnClickListener(new InquirySubmitClickListener(this));
    }

}
