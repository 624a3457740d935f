package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Print job for the mechanised birth certificate receipt; it prints at most once per fragment and
 * waits for the printer before the completion callback runs.
 */
public class DelayedBitmapTaskSecond implements Callable<Object> {
    public final MechanicalBirthFragment fragment;
    public final Bitmap bitmap;

    public DelayedBitmapTaskSecond(MechanicalBirthFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!fragment.printing) {
            // Set before printing, so even a failed printBitmap blocks any later print from this
            // fragment.
            fragment.printing = true;
            fragment.printerService.printBitmap(bitmap);

            try {
                // The fixed 12 s delay postpones the completion callback.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Returns null in both cases, so the caller cannot tell a skipped print from a finished
        // one.
        return null;
    }
}
