/*
 * Search click for processes reports. When online, it turns both date pickers into month-day-year
 * strings, saves them on the activity and opens ProcessesReportsResults with them as extras; no
 * request is made here. Offline, it shows a toast.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReports;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReportsResults;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class ProcessesReportsSearchClick implements View.OnClickListener {
    public final ProcessesReports activity;

    public ProcessesReportsSearchClick(ProcessesReports activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            int year = activity.fromDatePicker.getYear();
            // getMonth counts from 0, so the +1 gives calendar months; index 4 and day 9 produce
            // "5-9-" plus the year.
            int month = activity.fromDatePicker.getMonth();
            int day = activity.fromDatePicker.getDayOfMonth();
            activity.fromDate = ((month + 1) + "-" + day + "-" + year);
            int year2 = activity.toDatePicker.getYear();
            int month2 = activity.toDatePicker.getMonth();
            int day2 = activity.toDatePicker.getDayOfMonth();
            activity.toDate = ((month2 + 1) + "-" + day2 + "-" + year2);
            Intent intent = new Intent(activity, ProcessesReportsResults.class);
            // The extras are keyed "dateto_new" and "datefrom_new", and the results screen gets
            // the dates only under these exact names.
            intent.putExtra("dateto_new", activity.toDate);
            intent.putExtra("datefrom_new", activity.fromDate);
            activity.startActivity(intent);
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
    }
}
