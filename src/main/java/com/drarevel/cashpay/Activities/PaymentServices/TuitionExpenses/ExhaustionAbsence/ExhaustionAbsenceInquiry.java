/*
 * Collects a national id for the service chosen on the category screen. onCreate takes the title
 * and service id from the launching intent and the token and user id from SessionManager. It then
 * gives this activity to the back and submit listeners, which act on its public fields and views.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.tuition.exhaustion.InquiryToCategoryClickListener;
import app.payment.tuition.exhaustion.InquirySubmitClickListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.R;

public class ExhaustionAbsenceInquiry extends AppCompatActivity {

    public EditText nationalIdInput;
    public Button enquiryButton;
    public TextView titleView;
    public LinearLayout backButton;

    public String userToken;
    public String userId;
    public String nationalId;
    /**
     * The empty default is replaced in onCreate by getStringExtra, which yields null when the
     * intent has no "serviceID" extra.
     */
    public String serviceId = "";
    public String title;

    public SessionManager session;
    public LoadingDialog repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_inquiry);

        enquiryButton = findViewById(R.id.enquiry);
        nationalIdInput = findViewById(R.id.nationalID);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        session = new SessionManager(this);
        this.userToken = session.getToken();
        this.userId = session.getUserId();

        title = getIntent().getStringExtra("title");
        serviceId = getIntent().getStringExtra("serviceID");
        titleView.setText(title);

        // Both listeners receive the activity itself, so the fields set above are filled before
        // any click can reach them.
        backButton.setOnClickListener(new InquiryToCategoryClickListener(this));
        enquiryButton.setOnClickListener(new InquirySubmitClickListener(this));
    }
}
