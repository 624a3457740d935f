/*
 * Sends a bitmap to the activity's printer manager as a Callable, guarded by the activity's
 * isPrinting flag so that a call made while the flag is set does nothing and returns null.
 */
package app.payment.companyinvoice;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

import java.util.concurrent.Callable;

public class PrintReceiptTask implements Callable {

    public final CompanyInvoicesPay pay;
    public final Bitmap bitmap;

    public PrintReceiptTask(CompanyInvoicesPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!pay.isPrinting) {
            pay.isPrinting = true;
            pay.printerManager.printBitmap(bitmap);

            // block this task for 12 seconds after sending the bitmap
            try {
                // The sleep holds the calling thread for twelve seconds; an interruption only logs
                // the stack trace and the task still returns normally.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
