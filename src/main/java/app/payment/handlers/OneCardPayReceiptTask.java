/*
 * Prints the receipt bitmap through serviceConnector only while OneCardPay's printStarted flag is
 * false, setting the flag first so later calls skip printing, then holds the calling thread for 12
 * seconds.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardPay;

import java.util.concurrent.Callable;

public class OneCardPayReceiptTask implements Callable {
    public final OneCardPay payActivity;
    public final Bitmap receiptLogo;

    public OneCardPayReceiptTask(OneCardPay payActivity, Bitmap receiptLogo) {
        this.payActivity = payActivity;
        this.receiptLogo = receiptLogo;
    }

    @Override
    public Object call() throws Exception {
        if (!payActivity.printStarted) {
            payActivity.printStarted = true;
            payActivity.serviceConnector.printBitmap(receiptLogo);
            try {
                // An interrupt ends the wait early; the trace is printed and null is still
                // returned.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
