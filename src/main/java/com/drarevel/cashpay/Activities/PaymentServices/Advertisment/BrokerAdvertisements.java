/*
 * Builds the broker advertisement form. It looks up the input fields and reads the "ServiceID"
 * extra to pick a hard-coded title. Ids 23 and 24 are the same two ids Broker checks for its
 * cards. It loads the session token and user id, then gives the back and pay buttons listeners
 * that receive this activity. Those listeners can reach the views and the many public fields, such
 * as the copies of the entered text, the agreement flags and the receipt strings. None of those
 * fields is set in onCreate.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Advertisment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.broker.ui.listeners.AdvertisementSubmitListener;
import app.broker.ui.listeners.AdvertisementsToBrokerListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class BrokerAdvertisements extends BaseActivity
{
    public TextView titleBar;
    public LinearLayout back;
    public EditText name;
    public EditText nationalId;
    public EditText lineType;
    public EditText number;
    public EditText notes;
    public EditText subject;
    public EditText format;
    public EditText address;
    public EditText mobileNumber;
    public EditText value;
    public Button payButton;
    public Button submitButton;
    public String serTitle;
    public LoadingDialog requestHelper;



    /**
     * These string fields, and those declared below, are not assigned in this class. They hold
     * null until other code with a reference to this activity fills them. The exceptions are agr,
     * which starts false, and agreedFlag, which defaults to false.
     */
    public String ownerName;
    public String nationalID;
    public String lineTyp ;
    public String num;
    public String not;
    public String suject;
    public String adFormat;
    public String mobileNum;
    public String valu ;
    public String userName,phone;
    public SessionManager sessionManager;
    public String serviceId;
    public boolean agr=false;
    public String subjectText, lineText, numberText, valueText, formatText, notesText, nationalIdText, addressText, remarksText, nameText,
            dateText, timeText, refText, statusText;
    public boolean agreedFlag;
    public String infoMessage,officeCode,serviceCode,operationNumber,Address;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_announcement);
        titleBar=findViewById(R.id.titleToolbar);
        back=findViewById(R.id.back);
        name=findViewById(R.id.name_in_broker_announcments);
        nationalId=findViewById(R.id.national_id_broker_announcements);
        lineType=findViewById(R.id.linetype_broker_announcment);
        number=findViewById(R.id.number_broker_announcment);
        notes=findViewById(R.id.notes_broker_announcment);
        subject=findViewById(R.id.subject_broker_announcment);
        format=findViewById(R.id.advertisingformat_broker_announcment);
        mobileNumber=findViewById(R.id.mob_num_broker_announcment);
        value=findViewById(R.id.value_broker_announcment);
        payButton=findViewById(R.id.pay_broker_announcment);
        address=findViewById(R.id.address_broker_announcements);
        // The id arrives as a string, so the comparisons below use equals. "23" matches the
        // Alexandria-only card in Broker and "24" the announcement card.
        serviceId=getIntent().getStringExtra("ServiceID");
        if (serviceId.equals("23"))
        {
            // Hard-coded title for id "23". Only "23" and "24" set serTitle; any other id leaves
            // it null before it is shown.
            serTitle="الوسيط لمراكز الاسكندريه فقط";
        }else if (serviceId.equals("24"))
        {
            serTitle="اعلانات الوسيط";
        }


        titleBar.setText(serTitle);
        sessionManager=new SessionManager(this);
        // userName receives the session token and phone receives the user id, whatever the names
        // suggest.
        userName=sessionManager.getToken();
        phone=sessionManager.getUserId();

        back.setOnClickListener(new AdvertisementsToBrokerListener(this));
        // The pay button carries AdvertisementSubmitListener. That listener gets this activity, so
        // it reads the form views and the session values loaded above.
        payButton.setOnClickListener(new AdvertisementSubmitListener(this));
    }

}
