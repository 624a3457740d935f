/*
 * Returned-reports search click. If online, it converts both date pickers to month-day-year
 * strings kept in selectedFrom and selectedTo, then starts ReturnedReportsResults with them as
 * extras. Offline, it only shows a toast.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.Reports.ReturnedReports;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ReturnedReportsResults;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class ReturnedReportsSearchClick implements View.OnClickListener {
    public final ReturnedReports activity;

    public ReturnedReportsSearchClick(ReturnedReports activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            int year = activity.fromDatePicker.getYear();
            int month = activity.fromDatePicker.getMonth();
            // The picker month starts at 0, so index 9 and day 2 become "10-2-" and then the year,
            // unpadded.
            int day = activity.fromDatePicker.getDayOfMonth();
            activity.selectedFrom = ((month + 1) + "-" + day + "-" + year);
            int year2 = activity.toDatePicker.getYear();
            int month2 = activity.toDatePicker.getMonth();
            int day2 = activity.toDatePicker.getDayOfMonth();
            activity.selectedTo = ((month2 + 1) + "-" + day2 + "-" + year2);
            Intent intent = new Intent(activity, ReturnedReportsResults.class);
            // The receiving screen has to read "dateto_new" and "datefrom_new" to get these
            // values; the to-date goes under the first key.
            intent.putExtra("dateto_new", activity.selectedTo);
            intent.putExtra("datefrom_new", activity.selectedFrom);
            activity.startActivity(intent);
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
    }
}
