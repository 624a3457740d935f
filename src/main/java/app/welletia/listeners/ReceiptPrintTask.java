/*
 * Prints a bitmap through the payment screen's printer helper, using the screen's printing flag as
 * a guard. Any call made while that flag is already true returns null without printing.
 */
package app.welletia.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;

import java.util.concurrent.Callable;

/**
 * Prints the receipt bitmap on the Bluetooth printer, once
 */
public class ReceiptPrintTask implements Callable
{
    private final AddWelletiaPay pay;
    private final Bitmap bitmap;

    public ReceiptPrintTask(AddWelletiaPay pay, Bitmap bitmap)
    {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception
    {
        if(!pay.printing){
            // The flag is set before printing and is not cleared here.
            pay.printing=true;
            pay.printerHelper.printBitmap(bitmap);

            try {
                // Holds the calling thread for 12 seconds after the bitmap is sent.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
