/*
 * Callable that prints a bitmap on the EvriZaTotal activity's pm printer only while total.printed
 * is false, setting the flag first. It then blocks its thread for 12 seconds and returns null.
 */
package app.evriza.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;

import java.util.concurrent.Callable;

public class TotalPrintTask implements Callable {

    public final EvriZaTotal total;
    public final Bitmap bitmap;

    public TotalPrintTask(EvriZaTotal total, Bitmap bitmap) {
        this.total = total;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!total.printed) {
            // The flag is set before printing, so a later call returns null at once without
            // printing again.
            total.printed = true;
            total.pm.printBitmap(bitmap);
            // The sleep blocks whichever thread runs call(), so this task belongs on a background
            // executor, not the UI thread.
            try {
                // sleep for 12s
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
