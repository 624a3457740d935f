/*
 * Day-report search screen. onCreate binds the toolbar, a day input, a search button, a result
 * list and a data card, reads the session id and token from the "userinfo" preferences, and
 * attaches click handlers that receive this activity. No request is made while the screen is
 * created; anything beyond the view setup happens through those handlers.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReportDayAdapter;
import app.reports.handlers.SearchClick;
import app.reports.handlers.SearchHomeClick;
import app.utils.LoadingDialog;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class Search extends BaseActivity {
    // selected day, recycle, data card
    public ReportDayAdapter adapter;

    public String userToken, userId, selectedDay;
    public RecyclerView reportsList;
    public EditText dayInput;
    public Button searchButton;
    public LoadingDialog loader;
    public CardView dataCard;
    public TextView titleText;
    public LinearLayout backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        reportsList = findViewById(R.id.recycle_report_day);
        dayInput = findViewById(R.id.text_day);
        searchButton = findViewById(R.id.button_report_day);
        dataCard = findViewById(R.id.lin_data);

        titleText.setText(getResources().getString(R.string.report_day));

        userToken = getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        // Absent values default to an empty token and the id "x".
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");

        backButton.setOnClickListener(new SearchHomeClick(this));
        searchButton.setOnClickListener(new SearchClick(this));

    }


}
