/*
 * Leaves the processes-report results screen on click and goes back to the ProcessesReports search
 * screen rather than Home.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReports;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReportsResults;

public class ProcessesReportsResultsHomeClick implements View.OnClickListener {
    public final ProcessesReportsResults activity;

    public ProcessesReportsResultsHomeClick(ProcessesReportsResults activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProcessesReports.class);
        // CLEAR_TOP returns to an existing ProcessesReports instance and finishes the results
        // screen sitting above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
