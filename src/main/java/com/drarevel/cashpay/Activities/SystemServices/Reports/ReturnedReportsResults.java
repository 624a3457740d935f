/*
 * Loads and lists the returned-operations report for a date range received through the launching
 * intent. onCreate reads the range from the intent and the user id and token from the "userinfo"
 * preferences. When the network is reported connected, it shows a loading dialog and queues an
 * asynchronous request whose callback receives this activity; otherwise it shows a short toast.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReturnedReportsAdapter;
import app.net.ApiClientProvider;
import app.reports.handlers.ReturnedReportsResultsCallback;
import app.reports.handlers.ReturnedReportsResultsHomeClick;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class ReturnedReportsResults extends BaseActivity {
    // user info, recycle, load data [dialog]
    public String userId, userToken, dateFrom, dateTo;
    public ReturnedReportsAdapter adapter;
    public LoadingDialog loader;

    public TextView titleText;
    public LinearLayout backButton;
    public RecyclerView resultsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returned_reports_results);

        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        resultsList = findViewById(R.id.recycle_returned_reports);

        // getStringExtra yields null when a key is absent, and a null would be passed to the
        // request unchanged.
        dateFrom = getIntent().getStringExtra("datefrom_new");
        dateTo = getIntent().getStringExtra("dateto_new");

        titleText.setText(getResources().getString(R.string.returnedReport));
        userToken = getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        // Missing preferences fall back to an empty token and the id "x" rather than null.
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");

        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            // The loader is created only on the connected path, so it stays null when the screen
            // opens offline.
            loader = new LoadingDialog(this);
            loader.show(true);

            // enqueue returns at once and the adapter is not assigned here; onCreate goes on to
            // wire the back button in both branches.
            ApiClientProvider.getInstance()
                    .createApi()
                    .reportProcessesRetrieved(userId, userToken, dateFrom, dateTo)
                    .enqueue(new ReturnedReportsResultsCallback(this));
        }
        else
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        backButton.setOnClickListener(new ReturnedReportsResultsHomeClick(this));
    }
}
