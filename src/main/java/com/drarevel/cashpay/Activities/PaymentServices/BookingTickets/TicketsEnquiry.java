/*
 * Reads the service id and name from the launching intent, shows the name as the toolbar title,
 * and loads the session token and user id. It then hands the back and show-result taps to
 * listeners that receive this activity. Because the fields are public, those listeners can reach
 * the phone field and the session values.
 */
package com.drarevel.cashpay.Activities.PaymentServices.BookingTickets;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.ticket.listeners.EnquiryClickListener;
import app.ticket.listeners.TicketsCategoryClickListener;

import com.drarevel.cashpay.R;

public class TicketsEnquiry extends AppCompatActivity {

    public TextView title_Txt;
    public Button showResult_Btn;
    public LinearLayout back_btn_ticket;
    public EditText phoneNumber_edtx;
    public String serviceName, serviceID,secretKey,accountNum,agentId;
    public LoadingDialog DialogHelper;
    public SessionManager sessionHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_enquiry);

        title_Txt = findViewById(R.id.titleToolbar);
        back_btn_ticket = findViewById(R.id.back);
        phoneNumber_edtx = findViewById(R.id.txtNum);
        showResult_Btn = findViewById(R.id.show_res);


        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent lacks the extra, so callers must
        // pass both "serviceID" and "serviceName".
        serviceID = intent.getStringExtra("serviceID");
        serviceName = intent.getStringExtra("serviceName");
        title_Txt.setText(serviceName);

        sessionHelper=new SessionManager(this);
        // The session token is kept as secretKey and the user id as agentId; nothing else in this
        // class reads them.
        secretKey  =sessionHelper.getToken();
        agentId =sessionHelper.getUserId();


        back_btn_ticket.setOnClickListener(new TicketsCategoryClickListener(this));

        // The enquiry itself runs in EnquiryClickListener, which gets this activity and so has its
        // phone field and stored values.
        showResult_Btn.setOnClickListener(new EnquiryClickListener(this));

    }

}
