/*
 * Takes a national id for the university picked on the category screen. onCreate reads the service
 * name and id from the intent, shows the name as the title and loads the token and user id from
 * SessionManager. It then passes this activity to the back and submit listeners, which read its
 * public fields.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.tuition.listeners.InquirySubmitListener;
import app.tuition.listeners.OpenCategoryFromInquiryListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.R;

public class UniversityExpensesInquiry extends AppCompatActivity {

    public TextView titleView;
    public LinearLayout backButton;
    public EditText nationalIdInput;
    public Button enquiryButton;

    /**
     * These are public so the listeners given this activity can read them; serviceId and
     * serviceName are null if the intent lacked those extras.
     */
    public String serviceId,serviceName,userToken,userId,pendingNationalId;

    public SessionManager session;
    public LoadingDialog repository;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_inquiry);
        titleView =findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        enquiryButton = findViewById(R.id.enquiry);
        nationalIdInput = findViewById(R.id.nationalID);

        serviceName=getIntent().getStringExtra("ServiceName");
        serviceId=getIntent().getStringExtra("ServiceID");

        titleView.setText(serviceName);

        session = new SessionManager(this);
        this.userToken = session.getToken();
        this.userId = session.getUserId();


        backButton.setOnClickListener(new OpenCategoryFromInquiryListener(this));
        enquiryButton.setOnClickListener(new InquirySubmitListener(this));

    }


}
