/*
 * Callable that prints the given bitmap through the WellaVik activity's printer once. isProcessing
 * is set before printing and is not reset here, so later calls return null without printing; the
 * first call blocks its thread for 12 seconds after sending.
 */
package app.wellavik.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;

import java.util.concurrent.Callable;

public class WellaVikPrintTask implements Callable {

    public final WellaVik wellaVik;
    public final Bitmap bitmap;

    public WellaVikPrintTask(WellaVik wellaVik, Bitmap bitmap) {
        this.wellaVik = wellaVik;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!wellaVik.isProcessing) {
            wellaVik.isProcessing = true;
            wellaVik.printer.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
