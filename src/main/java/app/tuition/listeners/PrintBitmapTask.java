/*
 * Wraps a single bitmap print on the pay screen's printerManager as a Callable. The activity's
 * shared busy flag guards it, and the call always returns null.
 */
package app.tuition.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

import java.util.concurrent.Callable;

public class PrintBitmapTask implements Callable {

    private final UniversityExpensesPay pay;
    private final Bitmap bitmap;

    public PrintBitmapTask(UniversityExpensesPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Only a call made while busy is false prints anything. Nothing here clears busy, so later
        // calls on the same activity return without printing.
        if (!pay.busy) {
            pay.busy = true;
            pay.printerManager.printBitmap(bitmap);
            // call() returns only after the print call plus a 12-second sleep on the calling
            // thread. An interrupt ends the wait early and is only logged.
            try {
                // give the printer time to finish
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
