/*
 * Prints a bitmap once through the payment activity's printer service, then blocks for a fixed
 * wait. The activity's isPaying flag is set before printing and is not cleared here, so later
 * calls on the same activity skip both steps while it stays true.
 */
package app.payment.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportPay;

import java.util.concurrent.Callable;

public class BitmapDelayTask implements Callable {

    public final BeinSportPay pay;
    public final Bitmap bitmap;

    public BitmapDelayTask(BeinSportPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!pay.isPaying) {
            pay.isPaying = true;
            pay.printerService.printBitmap(bitmap);
            try {
                // 12000 ms is 12 s, and the thread that called call() is held for that whole time
                // unless it is interrupted.
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
