/*
 * Prints a bitmap through the bill's printer service at most once, guarded by bill.paymentDone. It
 * then blocks the calling thread for 12 seconds before returning null.
 */
package app.elnenix.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;

import java.util.concurrent.Callable;

// a task for printing the bill
public class BillPrintTask implements Callable<Object> {

    private final ElneNixBill bill;
    private final Bitmap bitmap;

    public BillPrintTask(ElneNixBill bill, Bitmap bitmap) {
        this.bill = bill;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // print only once
        if (!bill.paymentDone) {
            // Set before printing, so a later call sees true and returns null at once without
            // printing.
            bill.paymentDone = true;
            bill.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
