/*
 * Sends one receipt bitmap to the PayExpenses2 screen's printer and then blocks the calling thread
 * for twelve seconds. Because the screen's isPaid flag is set before printing, later runs for the
 * same screen do nothing.
 */
package app.payment.tuition;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

import java.util.concurrent.Callable;

public class PayExpensesPrintTask implements Callable<Void> {
    public final PayExpenses2 expenses;
    public final Bitmap bitmap;

    public PayExpensesPrintTask(PayExpenses2 expenses, Bitmap bitmap) {
        this.expenses = expenses;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if(!expenses.isPaid){
            expenses.isPaid = true;
            expenses.printer.printBitmap(bitmap);
            try {
                // The wait is 12 * 1000 ms, which is 12 s; an interrupt only logs its stack trace,
                // and the task still returns null.
                Thread.sleep(12*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
