/*
 * Prints a bitmap through the charge screen's service connector at most once per screen, then
 * blocks the calling thread for twelve seconds before returning null.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;

import java.util.concurrent.Callable;

public class MachineChargePrintTask implements Callable {
    public final MachineCharge charge;
    public final Bitmap bitmap;


    public MachineChargePrintTask(MachineCharge charge, Bitmap bitmap) {
        this.charge = charge;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // isProcessing is never cleared here, so a second call on the same screen skips printing
        // and returns at once.
        if (!charge.isProcessing) {
            charge.isProcessing = true;
            charge.serviceConnector.printBitmap(bitmap);
            try {
                Thread.sleep(12 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
