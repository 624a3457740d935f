/*
 * Sets up a screen for picking a date range for process reports. It binds two date pickers and
 * wires the show-reports and back buttons to handlers built with this activity. The pickers are
 * not initialised here, so they open on DatePicker's default, the current date.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reports.handlers.ProcessesReportsHomeClick;
import app.reports.handlers.ProcessesReportsSearchClick;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class ProcessesReports extends BaseActivity {

    public TextView toolbarTitle;
    public LinearLayout backButton;
    public DatePicker fromDatePicker, toDatePicker;
    public Button showReportsButton;

    /**
     * Both start as null; onCreate does not set them.
     */
    public String fromDate, toDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processes_reports);

        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        showReportsButton = findViewById(R.id.Show_reports);
        fromDatePicker = findViewById(R.id.from);
        toDatePicker = findViewById(R.id.to);

        toolbarTitle.setText(getResources().getString(R.string.Processes));
        backButton.setOnClickListener(new ProcessesReportsHomeClick(this));

        // Reports load only on a tap; nothing is fetched during onCreate.
        showReportsButton.setOnClickListener(new ProcessesReportsSearchClick(this));
    }
}
