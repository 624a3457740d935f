/*
 * Prints one bitmap through the ExhaustionAbsencePayment screen's payment service and then holds
 * the calling thread for twelve seconds. The screen's busy flag is set before printing, so later
 * runs for the same screen print nothing.
 */
package app.payment.tuition.exhaustion;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

import java.util.concurrent.Callable;

public class PaymentPrintTask implements Callable<Void> {

    public final ExhaustionAbsencePayment payment;
    public final Bitmap bitmap;

    public PaymentPrintTask(ExhaustionAbsencePayment payment, Bitmap bitmap) {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {

        if (!payment.busy) {
            payment.busy = true;
            payment.paymentService.printBitmap(bitmap);
            try {
                // 12 * 1000 ms is a 12 s wait; an interrupt only logs its stack trace, and the
                // task still returns null.
                Thread.sleep(12 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        return null;
    }
}
