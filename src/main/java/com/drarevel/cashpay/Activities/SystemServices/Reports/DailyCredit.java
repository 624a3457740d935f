/*
 * Prepares a daily credit report screen. It binds the result text views, the progress bar, the
 * layouts and a pair of date pickers, and starts both pickers on the current date. It reads the
 * user token and id from the "userinfo" preferences and wires the show-result and back buttons to
 * handlers built with this activity. No report is fetched in onCreate; that waits for
 * DailyCreditSearchClick, which can reach the public fields.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reports.handlers.DailyCreditHomeClick;
import app.reports.handlers.DailyCreditSearchClick;
import app.utils.LoadingDialog;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.Calendar;

public class DailyCredit extends BaseActivity {

    public TextView toolbarTitle;
    public LinearLayout backButton, dailyLayout, periodLayout;
    public RelativeLayout dailyLayoutRelative;
    public ProgressBar progressBar;
    public DatePicker fromDatePicker, toDatePicker;
    public Button showResultButton;
    public TextView consumerText, balanceText, transformerText,
            profitText, convertText, retrieveText;
    public LoadingDialog reportService;
    public String userToken;
    /**
     * These stay null until something assigns them; onCreate does not fill them from the pickers.
     */
    public String fromDateValue, toDateValue;
    public TextView fromPeriodText, toPeriodText;
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_credit);


        consumerText = findViewById(R.id.daily_consumer);
        balanceText = findViewById(R.id.daily_balance);
        convertText = findViewById(R.id.daily_convert);
        profitText = findViewById(R.id.daily_profit);
        retrieveText = findViewById(R.id.daily_retrive);
        transformerText = findViewById(R.id.daily_transformer);
        dailyLayoutRelative = findViewById(R.id.layoutDaily);

        progressBar = findViewById(R.id.progressDaily);
        showResultButton = findViewById(R.id.showResult);
        fromDatePicker = findViewById(R.id.from);
        toDatePicker = findViewById(R.id.to);
        dailyLayout = findViewById(R.id.lin_daily);
        periodLayout = findViewById(R.id.lin_peroid);
        fromPeriodText = findViewById(R.id.fromPeriod);
        toPeriodText = findViewById(R.id.toPeriod);

        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        toolbarTitle.setText(getResources().getString(R.string.dailyCredit));

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same as DatePicker.init expects. So in March the value
        // 2 is passed and the picker shows March.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // A null listener means date changes raise no callback, so the pickers' values have to be
        // read whenever they are needed.
        fromDatePicker.init(year, month, day, null);
        final Calendar c1 = Calendar.getInstance();
        int year1 = c1.get(Calendar.YEAR);
        int month1 = c1.get(Calendar.MONTH);
        int day1 = c1.get(Calendar.DAY_OF_MONTH);

        // Both pickers start on the same day, so if the user changes neither, the from and to
        // dates are equal.
        toDatePicker.init(year1, month1, day1, null);

        SharedPreferences preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Missing entries fall back to "" for the token and "x" for the user id instead of null.
        userToken = preferences.getString("usertoken", "");
        
        SharedPreferences preferences2 = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        userId = preferences2.getString("userid", "x");

        showResultButton.setOnClickListener(new DailyCreditSearchClick(this));
        backButton.setOnClickListener(new DailyCreditHomeClick(this));

    }
}
