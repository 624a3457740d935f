/*
 * Prints one bitmap on the pay screen's printer as a Callable, then sleeps twelve seconds so the
 * printer has time to finish. It reads the activity's processing flag and sets it first, so a call
 * made while that flag is true prints nothing. The call always returns null.
 */
package app.insurance;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayInsurances;

import java.util.concurrent.Callable;

public class BluetoothPrintTask implements Callable {
    public final PayInsurances activity;
    public final Bitmap bitmap;


    public BluetoothPrintTask(PayInsurances activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!activity.processing) {
            activity.processing=true;

            activity.printer.printBitmap(bitmap);

            try {
                // An interrupt ends the wait early; it is printed and the task still returns null.
                Thread.sleep(12000);// give the printer time to finish
            } catch (InterruptedException e){
                e.printStackTrace();
            }
        }
        return null;
    }
}
