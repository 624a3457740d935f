/*
 * Navigates from the processes-report search screen back to Home when clicked.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReports;

public class ProcessesReportsHomeClick implements View.OnClickListener {
    public final ProcessesReports activity;

    public ProcessesReportsHomeClick(ProcessesReports activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Home.class);
        // CLEAR_TOP pops back to an existing Home instance and finishes the screens stacked above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
