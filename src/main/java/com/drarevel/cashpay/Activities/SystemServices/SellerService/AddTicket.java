/*
 * Form for opening a new support ticket with a title and details. onCreate binds the inputs and
 * button, reads the user id and token through SessionManager into public fields, and passes this
 * activity to the back and submit listeners. No request is sent while the screen is created.
 */
package com.drarevel.cashpay.Activities.SystemServices.SellerService;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.seller.listeners.AddTicketHomeListener;
import app.seller.listeners.AddTicketSubmitListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class AddTicket extends BaseActivity {
    // user information
    public SessionManager sessionHelper;
    public String sessionToken, sessionUserId;
    public String unusedText, unusedText2;
    /**
     * Not created here, so it is null until other code assigns it.
     */
    public LoadingDialog loader;

    // main components
    public TextView titleText;
    public LinearLayout backButton;
    public EditText detailsInput, titleInput;
    public Button addTicketButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);

        // instantiate ui components
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        titleInput = findViewById(R.id.title_ticket);
        detailsInput = findViewById(R.id.details_ticket);
        addTicketButton = findViewById(R.id.addTicket);
        
        titleText.setText(getResources().getString(R.string.Open_new_ticket));
        sessionHelper = new SessionManager(this);
        // get user information 
        sessionUserId = sessionHelper.getUserId();
        // These fields hold the values read at creation until something reassigns them; later
        // changes in SessionManager do not flow into them.
        sessionToken = sessionHelper.getToken();
        
        backButton.setOnClickListener(new AddTicketHomeListener(this));
        addTicketButton.setOnClickListener(new AddTicketSubmitListener(this));
    }
}
