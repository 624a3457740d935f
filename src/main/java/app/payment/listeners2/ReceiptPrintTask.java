/*
 * Prints a receipt bitmap through the payment activity's printer service at most once, guarded by
 * the activity's printStarted flag.
 */
package app.payment.listeners2;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

import java.util.concurrent.Callable;

public class ReceiptPrintTask implements Callable {
    public final Bitmap bitmap;
    public final PaymentOnlinePayment payment;

    public ReceiptPrintTask(PaymentOnlinePayment payment, Bitmap bitmap) {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // only the first call prints; later calls do nothing
        if (!payment.printStarted) {
            payment.printStarted = true;
            payment.printerService.printBitmap(bitmap);
            try {
                // The task then blocks its thread for 12000 ms, so running it on the UI thread
                // would freeze the screen; an interrupt only logs a stack trace, and null is still
                // returned.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
