/*
 * Sends a rendered receipt bitmap to the activity's printerManager at most once, guarded by the
 * activity's shared printed flag, then holds the calling thread for 12 seconds.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

import java.util.concurrent.Callable;

public class ActiveOrangeMoneyReceiptPrintTask implements Callable {
    public final ActiveOrangeMoney transaction;
    public final Bitmap bitmap;

    public ActiveOrangeMoneyReceiptPrintTask(ActiveOrangeMoney transaction, Bitmap bitmap) {
        this.transaction = transaction;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // printed is set before printing, so any later call returns null at once without printing
        // or sleeping, even if printBitmap threw.
        if (!transaction.printed) {
            transaction.printed = true;
            transaction.printerManager.printBitmap(bitmap);
            try {
                // An interrupted sleep only prints the stack trace; the task still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
