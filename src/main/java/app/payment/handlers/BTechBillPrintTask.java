/*
 * Prints a bitmap through the bill's printer manager at most once per bill, then holds the calling
 * thread for twelve seconds before returning null.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;

import java.util.concurrent.Callable;

public class BTechBillPrintTask implements Callable {
    public final BTechBill bill;
    public final Bitmap bitmap;


    public BTechBillPrintTask(BTechBill bill, Bitmap bitmap) {
        this.bill = bill;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // isPrinting is set here and never reset, so later calls on the same bill return null at
        // once without printing.
        if (!bill.isPrinting) {
            bill.isPrinting = true;
            bill.printerManager.printBitmap(bitmap);
            try {
                // An interruption is only logged; the task still returns null.
                Thread.sleep(12 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
