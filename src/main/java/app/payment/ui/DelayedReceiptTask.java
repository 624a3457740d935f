/*
 * A Callable that sends one bitmap to the fragment's printerManager unless the fragment's shared
 * printing flag is already set. It then holds its thread for 12000 ms and returns null.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class DelayedReceiptTask implements Callable {
    public final NationalIdCardFragment fragment;
    public final Bitmap bitmap;

    public DelayedReceiptTask(NationalIdCardFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!fragment.printing) {
            fragment.printing = true;
            fragment.printerManager.printBitmap(bitmap);
            try {
                // An interrupt ends the wait early; it is only logged and the task still returns
                // null.
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
