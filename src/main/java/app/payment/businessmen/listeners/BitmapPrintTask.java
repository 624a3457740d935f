/*
 * Prints a bitmap once through the pay screen's printer service, then blocks the calling thread
 * for twelve seconds.
 */
package app.payment.businessmen.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;

import java.util.concurrent.Callable;

public class BitmapPrintTask implements Callable {

    private final BusinessMenPay pay;
    private final Bitmap bitmap;

    public BitmapPrintTask(BusinessMenPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The flag is set before printing, so any later call for the same pay screen skips
        // straight to returning null.
        if (!pay.printed) {
            pay.printed = true;
            pay.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
