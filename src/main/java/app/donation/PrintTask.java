/*
 * Background print job that BeitZakahFragment runs on an io thread. The first call sets printing,
 * sends the bitmap to the printer and sleeps 12 seconds, so BeitZakahPrintDoneListener fires only
 * after that wait. Once printing is true, later calls return null at once.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class PrintTask implements Callable {
    public final BeitZakahFragment fragment;
    public final Bitmap bitmap;

    public PrintTask(BeitZakahFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!fragment.printing) {
            fragment.printing = true;
            fragment.printer.printBitmap(bitmap);
            try {
                // An interrupted sleep is only logged, and the task still completes normally.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
