/*
 * Prints a bitmap through the new-line activity's printer at most once, guarded by
 * newLine.isProcessing. It then blocks the calling thread for 12 seconds before returning null.
 */
package app.elnenix.listeners;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;

import java.util.concurrent.Callable;

// a task for printing the data
public class NewLinePrintTask implements Callable<Object> {
    private final NewLineLand newLine;
    private final Bitmap bitmap;

    public NewLinePrintTask(NewLineLand newLine, Bitmap bitmap) {
        this.newLine = newLine;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // print only once
        if (!newLine.isProcessing) {
            // Set before printing, so a later call sees true and skips both the print and the
            // pause.
            newLine.isProcessing = true;
            // print the data
            newLine.printer.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
