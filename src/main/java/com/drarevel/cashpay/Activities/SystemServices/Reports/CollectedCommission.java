/*
 * Sets up a screen for looking up commission collected over a date range. It binds the two date
 * pickers, the result text and the scroll view, and reads the user token and id from the
 * "userinfo" preferences. It then attaches search and home click handlers, both built with this
 * activity. No query runs in onCreate; it waits for the search button's handler, which can reach
 * the public fields.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.reports.handlers.CollectedCommissionHomeClick;
import app.reports.handlers.CollectedCommissionSearchClick;
import app.utils.LoadingDialog;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class CollectedCommission extends BaseActivity {

    public TextView toolbarTitle;
    public LinearLayout backButton;
    public TextView commissionText;
    public DatePicker fromDatePicker, toDatePicker;
    public Button getCommissionButton;
    public LoadingDialog reportService;
    public ScrollView scrollView;
    public String userToken;
    public String userId;
    public String fromDate, toDate;

    /**
     * Starts at 0.0 rather than null, so it can be read or added to before any result arrives.
     */
    public Double commissionTotal = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected_commission);

        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        commissionText = findViewById(R.id.collectedCommision);
        fromDatePicker = findViewById(R.id.from_commission);
        toDatePicker = findViewById(R.id.to_commission);
        getCommissionButton = findViewById(R.id.getCommission);
        scrollView = findViewById(R.id.scroll_collected);

        SharedPreferences preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Missing preference entries fall back to the given defaults ("" for the token, "x" for
        // the id) rather than null.
        userToken = preferences.getString("usertoken", "");

        SharedPreferences preferences1 = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        userId = preferences1.getString("userid", "x");

        toolbarTitle.setText(getResources().getString(R.string.collected_commission));
        backButton.setOnClickListener(new CollectedCommissionHomeClick(this));

        getCommissionButton.setOnClickListener(new CollectedCommissionSearchClick(this));

    }
}
