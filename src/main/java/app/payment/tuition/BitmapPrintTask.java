/*
 * Prints a receipt bitmap at most once per payment activity. The activity's paymentDone flag is
 * the shared guard. The first call sets the flag, sends the bitmap to the printer and then blocks
 * its thread for 12,000 ms. Any later call returns null without printing.
 */
package app.payment.tuition;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses;

import java.util.concurrent.Callable;

public class BitmapPrintTask implements Callable {

    public final PayExpenses activity;
    public final Bitmap bitmap;

    public BitmapPrintTask(PayExpenses activity, Bitmap b) {
        this.activity = activity;
        bitmap = b;
    }

    @Override
    public Object call() throws Exception {
        if (!activity.paymentDone) {
            activity.paymentDone = true;
            activity.printer.printBitmap(bitmap);

            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
