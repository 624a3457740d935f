package app.ticket.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsPayment;

import java.util.concurrent.Callable;

/**
 * Prints the ticket receipt bitmap once through the Bluetooth printer and then waits 12 seconds
 * for the printer; run it off the UI thread.
 */
public class ReceiptPrintTask implements Callable<Object> {
    public final TicketsPayment payment;
    public final Bitmap bitmap;

    public ReceiptPrintTask(TicketsPayment payment, Bitmap bitmap) {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Only the first call prints; later calls do nothing.
        if (!payment.printerSuccess) {
            // The flag is set before printBitmap, so if printing throws the receipt is still not
            // printed again by this task.
            payment.printerSuccess = true;
            payment.imageProcessor.printBitmap(bitmap);
            try {
                // Keeps the worker thread busy for 12000 ms after the bitmap is sent. Anything
                // waiting for this task's result waits through the pause too.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                // An interrupt only shortens the pause; the bitmap has already been sent.
                e.printStackTrace();
            }
        }
        return null;
    }
}
