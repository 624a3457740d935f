/*
 * Callable that prints one bitmap through the payment's printerManager, guarded by the payment's
 * shared printing flag, then blocks its thread for 12000 ms (12 s); call always returns null.
 */
package app.bills.upgrade;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;

import java.util.concurrent.Callable;

public class PaymentBitmapTask implements Callable<Object>
{
    public final WePayment payment;
    public final Bitmap bitmap;

    public PaymentBitmapTask(WePayment payment, Bitmap bitmap)
    {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception
    {
        if (!payment.printing){
            payment.printing = true;
            payment.printerManager.printBitmap(bitmap);
            try {
                // An interrupt cuts the 12 s wait short and is only logged.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
