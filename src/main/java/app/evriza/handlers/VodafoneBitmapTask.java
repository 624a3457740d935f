/*
 * Callable that sends a bitmap to activity.printerManager at most once while the activity's
 * isReady flag is false, then blocks its calling thread for twelve seconds and returns null.
 */
package app.evriza.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

import java.util.concurrent.Callable;

public class VodafoneBitmapTask implements Callable {
    public final ChargeVodafoneMard activity;
    public final Bitmap bitmap;

    public VodafoneBitmapTask(ChargeVodafoneMard activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // isReady is a one-shot latch: it is set before printing and nothing here resets it, so
        // later calls return null at once without printing.
        if (!activity.isReady) {
            activity.isReady = true;
            activity.printerManager.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
