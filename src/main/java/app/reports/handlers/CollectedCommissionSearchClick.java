/*
 * Starts the collected-commission request on click. It checks connectivity, reads both date
 * pickers into date strings on the activity, locks the button and shows a loading dialog. It then
 * enqueues the report call with CollectedCommissionCallback, which undoes the lock and dismisses
 * the dialog.
 */
package app.reports.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

public class CollectedCommissionSearchClick implements View.OnClickListener {
    public final CollectedCommission activity;

    public CollectedCommissionSearchClick(CollectedCommission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            int year = activity.fromDatePicker.getYear();
            // DatePicker months are zero-based, hence the +1; month index 0 and day 7 give "1-7-"
            // then the year, with no zero padding.
            int month = activity.fromDatePicker.getMonth();
            int day = activity.fromDatePicker.getDayOfMonth();
            activity.toDate = ((month + 1) + "-" + day + "-" + year);
            int year2 = activity.toDatePicker.getYear();
            int month2 = activity.toDatePicker.getMonth();
            int day2 = activity.toDatePicker.getDayOfMonth();
            activity.fromDate = ((month2 + 1) + "-" + day2 + "-" + year2);
            activity.getCommissionButton.setClickable(false);
            // The dialog must be stored on the activity before enqueuing, because the callback
            // dismisses it through activity.reportService.
            activity.reportService = new LoadingDialog(activity);
            activity.reportService.show(Boolean.FALSE);
            ApiClientProvider.getInstance().getApi()
                    .getAgentNewReports(activity.userId, activity.userToken, activity.toDate, activity.fromDate)
                    .enqueue(new CollectedCommissionCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
