/*
 * Prints one bitmap through the fragment's printerManager, using the fragment's shared
 * isSubmitting flag as a guard. It then blocks the calling thread for twelve seconds and returns
 * null.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class BirthCertificatePrintTask implements Callable {
    public final BirthCertificateFragment fragment;
    public final Bitmap bitmap;

    public BirthCertificatePrintTask(BirthCertificateFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Nothing in this task clears the flag, so later calls on the same fragment skip printing
        // and return at once.
        if (!fragment.isSubmitting) {
            fragment.isSubmitting = true;
            fragment.printerManager.printBitmap(bitmap);
            try {
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
