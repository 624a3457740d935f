/*
 * Callable that sends one bitmap to the insurance screen's printer connection, guarded by the
 * screen's processing flag, and always returns null.
 */
package app.insurance;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;

import java.util.concurrent.Callable;

public class BitmapPrintTask implements Callable<Object> {
    public final PayMasrAlhayaInsurances insurances;
    public final Bitmap bitmap;

    public BitmapPrintTask(PayMasrAlhayaInsurances insurances, Bitmap bitmap) {
        this.insurances = insurances;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // When the flag is already set, the task returns without printing; this task sets the flag
        // but never clears it.
        if (!insurances.processing) {
            insurances.processing = true;
            insurances.printerConnection.printBitmap(bitmap);
            try {
                // The task waits 12 seconds after sending, holding the thread that runs it; an
                // interrupt only ends the wait early.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
