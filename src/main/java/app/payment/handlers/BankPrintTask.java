/*
 * Prints one bitmap through the screen's serviceConnector as a Callable. The shared isProcessing
 * flag is checked and set first, so a call made while the flag is already set prints nothing and
 * returns null at once.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

import java.util.concurrent.Callable;

public class BankPrintTask implements Callable {

    public final PayEgyptBank bank;
    public final Bitmap bitmap;

    public BankPrintTask(PayEgyptBank activity, Bitmap image) {
        this.bank = activity;
        bitmap = image;
    }

    @Override
    public Object call() throws Exception {
        if (!bank.isProcessing) {
            bank.isProcessing = true;
            bank.serviceConnector.printBitmap(bitmap);
            try {
                // Blocks the calling thread for 12 seconds after the bitmap is sent, so anyone
                // waiting on this task gets its result only after that pause.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
