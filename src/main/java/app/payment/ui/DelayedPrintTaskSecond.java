/*
 * Prints a bitmap through AlexIdCardFragment's mPrinterManager, guarded by the fragment's
 * isPrinting flag, then holds its thread for 12 seconds before returning null. An interrupt during
 * the wait is only printed, so the call still returns normally, just earlier.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class DelayedPrintTaskSecond implements Callable<Object> {
    public final AlexIdCardFragment fragment;
    public final Bitmap bitmap;

    public DelayedPrintTaskSecond(AlexIdCardFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if(! fragment.isPrinting) {
            fragment.isPrinting = true;
            fragment.mPrinterManager.printBitmap(bitmap);

            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
