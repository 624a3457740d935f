/*
 * Prints one prepared bitmap through ExtractSuccessFragment's printerService, then blocks its
 * thread for 12 seconds before returning null, so the run completes only after that pause. While
 * the fragment's printing flag is already true, call skips both and returns at once.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class DelayedPrintTask implements Callable<Object>{
    public final ExtractSuccessFragment fragment;
    public final Bitmap bitmap;

    public DelayedPrintTask(ExtractSuccessFragment fragment, Bitmap bitmap) {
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
