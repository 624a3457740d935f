/*
 * Background print job for MechanicalDivorceFragment: it prints the bitmap once, guarded by the
 * owner's printing flag.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class PrintPageTask implements Callable {
    public final MechanicalDivorceFragment owner;
    public final Bitmap bitmap;

    public PrintPageTask(MechanicalDivorceFragment owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Setting the flag here blocks later tasks from printing again. This class never clears
        // it, so a repeat call returns null at once.
        if (!owner.printing) {
            owner.printing = true;
            owner.printerManager.printBitmap(bitmap);
            try {
                // Holds the io thread for 12 seconds after printing is submitted; an interrupt
                // only prints its stack trace, and null is still returned.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        return null;
    }
}
