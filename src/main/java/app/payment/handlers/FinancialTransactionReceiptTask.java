/*
 * Sends the receipt bitmap to the activity's Bluetooth print service only while printStarted is
 * false, setting that flag first, then holds the calling thread.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

import java.util.concurrent.Callable;

public class FinancialTransactionReceiptTask implements Callable {
    public final FinancialTransaction transactionActivity;
    public final Bitmap receiptLogo;

    public FinancialTransactionReceiptTask(FinancialTransaction transactionActivity, Bitmap receiptLogo) {
        this.transactionActivity = transactionActivity;
        this.receiptLogo = receiptLogo;
    }

    @Override
    public Object call() throws Exception {
        // Because the flag is set before printing, a later call skips the print even if the first
        // is still running.
        if (!transactionActivity.printStarted) {
            transactionActivity.printStarted = true;
            transactionActivity.printService.printBitmap(receiptLogo);
            try {
                // The calling thread blocks for 12 seconds; an interrupt cuts the wait short,
                // prints the stack trace and still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
