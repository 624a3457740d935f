/*
 * Prints the bitmap through PassportFragment's reportPresenter only when isRegistered is false,
 * setting the flag first so repeat calls return null at once. After printing, the thread sleeps
 * 12000 ms; an interrupt cuts the wait short and is logged.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class PrintBitmapTask implements Callable<Void> {
    public final PassportFragment fragment;
    public final Bitmap bitmap;

    public PrintBitmapTask(PassportFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if (!fragment.isRegistered) {
            fragment.isRegistered = true;
            fragment.reportPresenter.printBitmap(bitmap);

            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
