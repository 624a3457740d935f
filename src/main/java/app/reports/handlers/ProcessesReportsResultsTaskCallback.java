/*
 * RxJava action run after printing: it ignores its argument, dismisses the print loading dialog
 * and opens the Result screen.
 */
package app.reports.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReportsResults;
import rx.functions.Action1;

public class ProcessesReportsResultsTaskCallback implements Action1 {
    public final ProcessesReportsResults activity;

    public ProcessesReportsResultsTaskCallback(ProcessesReportsResults activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.printLoadingDialog.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so Result starts as its root
        // and Back does not return to the report.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
