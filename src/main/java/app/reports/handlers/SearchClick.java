/*
 * Runs the day-based report search on click. When the device is online and the day field is
 * filled, it hides the current list, shows a loading dialog stored in activity.loader and enqueues
 * getNumberReports with SearchCallback.
 */
package app.reports.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.Reports.Search;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

public class SearchClick implements View.OnClickListener {
    public final Search activity;

    public SearchClick(Search activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            activity.selectedDay = activity.dayInput.getText().toString();
            // Only a fully empty string is refused; input made of spaces passes through to the
            // request.
            if (activity.selectedDay.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
                return;
            }
            // The old list is hidden before the new request, so stale rows are not shown while it
            // loads.
            activity.reportsList.setVisibility(View.GONE);
            activity.loader = new LoadingDialog(activity);
            activity.loader.show(Boolean.FALSE);
            ApiClientProvider.getInstance().getApi()
                    .getNumberReports(activity.userId, activity.userToken, activity.selectedDay)
                    .enqueue(new SearchCallback(activity));
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
