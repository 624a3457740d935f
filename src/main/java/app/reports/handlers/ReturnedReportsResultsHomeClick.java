/*
 * Returns from the returned-reports results screen straight to Home.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ReturnedReportsResults;

public class ReturnedReportsResultsHomeClick implements View.OnClickListener {
    public final ReturnedReportsResults activity;

    public ReturnedReportsResultsHomeClick(ReturnedReportsResults activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Home.class);
        // CLEAR_TOP reuses a Home already in the task and closes every screen stacked on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
