/*
 * Shows a date-range form for the returned-operations report, with both pickers starting at the
 * current date. onCreate inflates the layout, binds the views, seeds the pickers and hands this
 * activity to the two click handlers, which can then reach the public picker and string fields.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reports.handlers.ReturnedReportsHomeClick;
import app.reports.handlers.ReturnedReportsSearchClick;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.Calendar;

public class ReturnedReports extends BaseActivity {
    /**
     * Not assigned in this class, so they stay null until other code fills them.
     */
    public String selectedFrom, selectedTo;

    public TextView titleText;
    public LinearLayout backButton;
    public Button showReportsButton;
    public DatePicker fromDatePicker, toDatePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returened_reports);

        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        showReportsButton = findViewById(R.id.Show_reports);
        fromDatePicker = findViewById(R.id.from);
        toDatePicker = findViewById(R.id.to);

        titleText.setText(getResources().getString(R.string.returnedReport));

        Calendar fromCal = Calendar.getInstance();
        int yearFrom = fromCal.get(Calendar.YEAR);
        int monthFrom = fromCal.get(Calendar.MONTH);
        int dayFrom = fromCal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0 for January, the same base DatePicker.init expects, so the
        // value passes through unchanged; the null listener means no callback runs when the user
        // changes the date.
        fromDatePicker.init(yearFrom, monthFrom, dayFrom, null);

        Calendar toCal = Calendar.getInstance();
        int yearTo = toCal.get(Calendar.YEAR);
        int monthTo = toCal.get(Calendar.MONTH);
        int dayTo = toCal.get(Calendar.DAY_OF_MONTH);
        toDatePicker.init(yearTo, monthTo, dayTo, null);

        backButton.setOnClickListener(new ReturnedReportsHomeClick(this));
        showReportsButton.setOnClickListener(new ReturnedReportsSearchClick(this));
    }
}
