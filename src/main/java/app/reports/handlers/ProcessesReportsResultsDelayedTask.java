/*
 * Callable that prints a bitmap through the activity's printer service, guarded by the activity's
 * busy flag. If busy is already true the call does nothing. Otherwise it sets the flag, prints,
 * then blocks its thread for 12000 ms (12 seconds) and returns null.
 */
package app.reports.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReportsResults;

import java.util.concurrent.Callable;

public class ProcessesReportsResultsDelayedTask implements Callable {
    public final ProcessesReportsResults activity;
    public final Bitmap bitmap;

    public ProcessesReportsResultsDelayedTask(ProcessesReportsResults activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!activity.busy) {
            activity.busy = true;
            activity.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
