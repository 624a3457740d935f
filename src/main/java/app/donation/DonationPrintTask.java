/*
 * Background print job for FoodBankFragment. The first call sets the fragment's printing flag,
 * sends the bitmap to printerManager and blocks for 12 seconds, so completion waits for the print.
 * While printing is true, a call returns null at once.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class DonationPrintTask implements Callable {
    public final FoodBankFragment fragment;
    public final Bitmap bitmap;

    public DonationPrintTask(FoodBankFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!fragment.printing) {
            fragment.printing = true;
            fragment.printerManager.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
