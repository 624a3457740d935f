/*
 * Prints a receipt bitmap through the marriage form's PrinterManager at most once per form
 * instance, then holds the worker thread; MechanicalMarriageFragment.printReceipt runs it through
 * RxJava on the io scheduler.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class BirthBitmapPrintTask implements Callable<Void> {

    public final MechanicalMarriageFragment birthFragment;
    public final Bitmap bitmap;

    public BirthBitmapPrintTask(final MechanicalMarriageFragment billFragment,
                           final Bitmap bitmap) {
        this.birthFragment = billFragment;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if (!birthFragment.printed) {
            // The flag is set before printing, so any later call skips printing even if this print
            // failed.
            birthFragment.printed = true;
            birthFragment.printerService.printBitmap(bitmap);

            try {
                // The sleep delays completion, so the success subscriber runs only after twelve
                // seconds; an interrupt is logged and the task still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
