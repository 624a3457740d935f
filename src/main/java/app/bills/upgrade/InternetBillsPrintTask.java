/*
 * Callable that prints the given bitmap through the pay screen's printer manager at most once per
 * screen, guarded by the screen's printed flag. It then blocks the calling thread for 12 seconds
 * and always returns null.
 */
package app.bills.upgrade;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;

import java.util.concurrent.Callable;

/**
 * Task that prints the bitmap once, then waits 12 seconds
 */
public class InternetBillsPrintTask implements Callable {
    private final InternetBillsPay pay;
    private final Bitmap bitmap;

    public InternetBillsPrintTask(InternetBillsPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!pay.printed) {
            // The flag is set before printing, so any later call skips both the print and the
            // wait.
            pay.printed = true;
            pay.printerManager.printBitmap(bitmap);
            try {
                // 12000 ms keeps the task busy after the print call returns; an interrupt only
                // logs the stack trace and the task still returns null.
                Thread.sleep(12000L);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
