/*
 * Fetches and lists the tickets for a date range chosen on the form screen. onCreate reads the
 * range from the intent extras "datefrom" and "dateto" and takes the user id and token from
 * SessionManager. When NetworkUtils reports a connection, it shows a loader and enqueues an
 * asynchronous request whose callback receives this activity; otherwise it shows a short toast.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TicketsAdapter;
import app.model.ticket.TicketModel;
import app.net.ApiClientProvider;
import app.reports.handlers.TicketsResultsCallback;
import app.reports.handlers.TicketsResultsHomeListener;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class TicketsResults extends BaseActivity {

    public SessionManager sessionHelper;
    public String sessionToken, sessionUserId;
    public String dateFrom, dateTo;
    public LoadingDialog loader;
    /**
     * Neither tickets nor adapter is filled in onCreate.
     */
    public ArrayList<TicketModel> tickets;
    public TicketsAdapter adapter;

    public TextView titleText;
    public LinearLayout backButton;
    public RecyclerView ticketsList;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tickets_results);
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        ticketsList = findViewById(R.id.ticket_rec);

        titleText.setText(getResources().getString(R.string.showTicket));
        // These keys differ from the "_new" keys read by the returned-reports results screen, so
        // the launching screen must use these exact names; an absent key yields null.
        dateTo = getIntent().getStringExtra("dateto");
        dateFrom = getIntent().getStringExtra("datefrom");
        
        // session information
        sessionHelper = new SessionManager(this);
        sessionUserId = sessionHelper.getUserId();
        sessionToken = sessionHelper.getToken();

        if (NetworkUtils.getInstance(getApplication()).isConnected()) {
            loader = new LoadingDialog(this);
            loader.show(false);

            // The argument order here is from, to, user id, token, unlike the user-first order of
            // the returned-reports request.
            ApiClientProvider.getInstance()
                    .createApi()
                    .getTicketsByPeriod(dateFrom, dateTo, sessionUserId, sessionToken)
                    .enqueue(new TicketsResultsCallback(this));
        } else
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        backButton.setOnClickListener(new TicketsResultsHomeListener(this));
    }
}
