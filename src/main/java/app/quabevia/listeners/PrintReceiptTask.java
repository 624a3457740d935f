/*
 * Background job that sends the receipt bitmap to the payment activity's printer service, then
 * holds its thread before returning null.
 */
package app.quabevia.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesPayment;

import java.util.concurrent.Callable;

public class PrintReceiptTask implements Callable {
    public final InternetCodesPayment payment;
    public final Bitmap bitmap;

    public PrintReceiptTask(InternetCodesPayment payment, Bitmap bitmap) {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // the receipt is printed only once
        if (!payment.receiptPrinted) {
            // The flag is set before printing, so a repeat call returns null at once even if
            // printing throws.
            payment.receiptPrinted = true;
            payment.printerService.printBitmap(bitmap);
            try {
                // Blocks the calling thread for 12000 ms. An interrupt is only logged, and call
                // still returns null.
                Thread.sleep(12000);
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
