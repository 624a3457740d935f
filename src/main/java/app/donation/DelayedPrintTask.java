/*
 * Prints a bitmap through the fragment's printer manager, then blocks the calling thread for
 * twelve seconds, guarded by the fragment's shared sending flag.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class DelayedPrintTask implements Callable {
    public final EgyptDonationFragment owner;
    public final Bitmap bitmap;

    public DelayedPrintTask(EgyptDonationFragment owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The flag is set to true before printing and is not reset here, so a second call on the
        // same fragment returns null without printing.
        if (!owner.sending) {
            owner.sending = true;
            owner.printerManager.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        return null;
    }
}
