/*
 * Callable that prints a bitmap on the EvriZa activity's bluetoothPrinter only while the
 * activity's printed flag is false, setting the flag first. It then blocks its thread for 12
 * seconds and returns null.
 */
package app.evriza.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;

import java.util.concurrent.Callable;

public class PrintTask implements Callable {

    public final EvriZa charge;
    public final Bitmap bitmap;

    public PrintTask(EvriZa charge, Bitmap bitmap) {
        this.charge = charge;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!charge.printed) {
            // The flag is set before printing, so a later call returns null at once without
            // printing again.
            charge.printed = true;
            charge.bluetoothPrinter.printBitmap(bitmap);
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
