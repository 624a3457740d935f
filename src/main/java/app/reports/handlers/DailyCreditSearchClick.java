/*
 * Starts the daily-credit lookup on click when the device is online. It locks the button, shows a
 * loading dialog kept in activity.reportService and turns both pickers into month-day-year
 * strings. It echoes those strings into the period labels and enqueues the request for
 * DailyCreditCallback. Offline, it only shows a toast.
 */
package app.reports.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

public class DailyCreditSearchClick implements View.OnClickListener {
    public final DailyCredit activity;

    public DailyCreditSearchClick(DailyCredit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            activity.showResultButton.setClickable(false);
            // The dialog is shown before the dates are read, and it is stored where the callback
            // will dismiss it.
            activity.reportService = new LoadingDialog(activity);
            activity.reportService.show(Boolean.FALSE);
            int year = activity.fromDatePicker.getYear();
            int month = activity.fromDatePicker.getMonth();
            int day = activity.fromDatePicker.getDayOfMonth();
            // getMonth is zero-based, so month index 11 and day 31 become "12-31-" followed by the
            // year.
            activity.fromDateValue = ((month + 1) + "-" + day + "-" + year);
            int year2 = activity.toDatePicker.getYear();
            int month2 = activity.toDatePicker.getMonth();
            int day2 = activity.toDatePicker.getDayOfMonth();
            activity.toDateValue = ((month2 + 1) + "-" + day2 + "-" + year2);
            activity.fromPeriodText.setText(activity.fromDateValue);
            activity.toPeriodText.setText(activity.toDateValue);
            ApiClientProvider.getInstance().getApi()
                    .getDailyTransactions(activity.userId, activity.userToken, activity.fromDateValue, activity.toDateValue)
                    .enqueue(new DailyCreditCallback(activity));
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
    }
}
