/*
 * Used by MechanicalDeathFragment.onPrinterConnected: prints the binarized receipt through the
 * fragment's printerService, then sleeps 12000 ms so the Observable completes, and Result opens,
 * only after that pause. If the printing flag is already true, it skips both and returns null.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class DelayedPrintTaskMechanical implements Callable<Object>{
    public final MechanicalDeathFragment fragment;
    public final Bitmap bitmap;

    public DelayedPrintTaskMechanical(MechanicalDeathFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if(! fragment.printing) {
            fragment.printing = true;
            fragment.printerService.printBitmap(bitmap);

            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
