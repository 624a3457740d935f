package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Sends the external-documentation receipt to the Bluetooth printer once per fragment and waits
 * while it prints; runs off the main thread.
 */
public class ExternalDocumentPrintTask implements Callable<Void> {
    /**
     * Reads isPrinted and reportPresenter from this fragment.
     */
    public final ExternalDocumentFragment fragment;
    public final Bitmap bitmap;

    public ExternalDocumentPrintTask(ExternalDocumentFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if (!fragment.isPrinted) {
            // Set before printing and never cleared here, so a later connection on the same
            // fragment prints nothing.
            fragment.isPrinted = true;
            fragment.reportPresenter.printBitmap(bitmap);
            try {
                // Gives the printer time to finish before Result opens.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The null result is still emitted, so the success listener runs after the wait, or at
        // once when the receipt was already sent.
        return null;
    }
}
