/*
 * Callable built from a PerformaPay screen and a bitmap: it sets the screen's isProcessing flag,
 * passes the bitmap to printerManager.printBitmap and then sleeps, always returning null; nothing
 * in this class resets the flag.
 */
package app.performa.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaPay;

import java.util.concurrent.Callable;

public class BitmapPrintTask implements Callable {
    public final PerformaPay pay;
    public final Bitmap bitmap;

    public BitmapPrintTask(PerformaPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Prints only on the first run for this screen
        if (!pay.isProcessing) {

            pay.isProcessing = true;

            pay.printerManager.printBitmap(bitmap);

            try {
                // Holds the calling thread for 12000 ms (12 s); an interrupt is only logged and
                // call still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
