/*
 * Date-range form for the tickets list. onCreate binds the views, starts both date pickers at the
 * current date, sets the title and passes this activity to the back and search listeners, which
 * can read the public pickers and fields.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reports.handlers.TicketsHomeListener;
import app.reports.handlers.TicketsSearchListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.Calendar;

public class Tickets extends BaseActivity {

    /**
     * Left unassigned by this class.
     */
    public String selectedFrom, selectedTo;
    public DatePicker fromDatePicker, toDatePicker;

    public TextView titleText;
    public LinearLayout backButton;
    public Button showDetailsButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // all visual components
        setContentView(R.layout.activity_tickets);
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        fromDatePicker =  findViewById(R.id.from);
        toDatePicker = findViewById(R.id.to);
        showDetailsButton = findViewById(R.id.Show_det);

        // date pickers ==> [From]
        Calendar fromCalendar = Calendar.getInstance();
        int year = fromCalendar.get(Calendar.YEAR);
        int month = fromCalendar.get(Calendar.MONTH);
        int day = fromCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0 for January, the same base DatePicker.init uses, so no
        // adjustment is needed; passing null registers no date-change listener.
        fromDatePicker.init(year, month, day, null);

        // date pickers ==> [To]
        Calendar toCalendar = Calendar.getInstance();
        int yearTo= toCalendar.get(Calendar.YEAR);
        int monthTo= toCalendar.get(Calendar.MONTH);
        int dayTo= toCalendar.get(Calendar.DAY_OF_MONTH);
        toDatePicker.init(yearTo, monthTo, dayTo, null);

        // title text
        titleText.setText(getResources().getString(R.string.showTicket));

        // listeners
        backButton.setOnClickListener(new TicketsHomeListener(this));
        showDetailsButton.setOnClickListener(new TicketsSearchListener(this));
    }
}
