/*
 * A Callable that prints one bitmap through the screen's printer service, then holds its thread
 * for 15 seconds and returns null. The shared isProcessing flag allows printing only when it is
 * false; the call sets it to true, and NextCardListener clears it before the next card.
 */
package app.lanlevia.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;

import java.util.concurrent.Callable;

public class DelayedBitmapTask implements Callable {
    public final LanleVia lanleVia;
    public final Bitmap bitmap;

    public DelayedBitmapTask(LanleVia lanleVia, Bitmap bitmap) {
        this.lanleVia = lanleVia;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // prints the bitmap once, then blocks this task for 15 seconds
        if (!lanleVia.isProcessing) {
            lanleVia.isProcessing = true;
            lanleVia.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged; the task still returns null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
