/*
 * A Callable that prints one bitmap through the payment activity's printerService, guarded by the
 * activity's isProcessing flag. The flag is set here and never cleared here, so later calls do
 * nothing until other code resets it. After printing, the calling thread is blocked for 12000 ms.
 * The task always returns null.
 */
package app.ui.syndicates.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesPayment;

import java.util.concurrent.Callable;

public class SyndicatesPaymentPrintTask implements Callable {

    private final SyndicatesPayment payment;
    private final Bitmap bitmap;

    public SyndicatesPaymentPrintTask(SyndicatesPayment payment, Bitmap bitmap) {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!payment.isProcessing) {
            payment.isProcessing = true;
            payment.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
