/*
 * Sends a rendered receipt bitmap to printService at most once, guarded by the activity's shared
 * printing flag, then holds the calling thread for 12 seconds.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;

import java.util.concurrent.Callable;

public class OtherReceiptPrintTask implements Callable {
    public final FinancialTransactionOther transaction;
    public final Bitmap bitmap;

    public OtherReceiptPrintTask(FinancialTransactionOther transaction, Bitmap bitmap) {
        this.transaction = transaction;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // printing is set before the print call, so any later call returns null at once, without
        // printing or sleeping, even if printBitmap threw.
        if (!transaction.printing) {
            transaction.printing = true;
            transaction.printService.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
