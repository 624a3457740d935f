/*
 * Sends the user from the returned-reports search screen to Home on click.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ReturnedReports;

public class ReturnedReportsHomeClick implements View.OnClickListener {
    public final ReturnedReports activity;

    public ReturnedReportsHomeClick(ReturnedReports activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Home.class);
        // With CLEAR_TOP, an existing Home in the task comes to the front and the screens above it
        // are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
