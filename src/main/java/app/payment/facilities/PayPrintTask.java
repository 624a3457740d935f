/*
 * Callable that prints a bitmap through the pay activity's printerHelper, then blocks the calling
 * thread for 12 seconds.
 */
package app.payment.facilities;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

import java.util.concurrent.Callable;

public class PayPrintTask implements Callable {
    public final GeneralFacilitiesPay pay;
    public final Bitmap bitmap;

    public PayPrintTask(GeneralFacilitiesPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The pay activity's pending flag is set before printing and is not cleared here, so later
        // calls return null without printing.
        if (!this.pay.pending) {
            this.pay.pending = true;
            this.pay.printerHelper.printBitmap(bitmap);
            try {
                // Waits 12000 ms, which is 12 seconds. An interruption is only logged, and call
                // still returns null.
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
