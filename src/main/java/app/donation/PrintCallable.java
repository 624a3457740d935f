/*
 * Runs one bitmap print through printService for DonationTotalFragment, then blocks its thread for
 * 12 seconds.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class PrintCallable implements Callable<Void> {
    public final DonationTotalFragment fragment;
    public final Bitmap bitmap;
    public PrintCallable(DonationTotalFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        // isReady is a one-shot guard: the first call sets it and prints, later calls return at
        // once, and nothing here resets it.
        if (!fragment.isReady) {
            fragment.isReady = true;
            fragment.printService.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
