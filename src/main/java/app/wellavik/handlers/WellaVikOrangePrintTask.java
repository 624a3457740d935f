/*
 * Callable that prints the WellaVikOrange logo bitmap once. The busy flag is set before printing
 * and is not cleared here, so later calls return null without printing; the first call blocks its
 * thread for 12 seconds after sending the bitmap.
 */
package app.wellavik.handlers;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;

import java.util.concurrent.Callable;

public class WellaVikOrangePrintTask implements Callable {

    public final WellaVikOrange orangeActivity;

    public WellaVikOrangePrintTask(WellaVikOrange orangeActivity) {
        this.orangeActivity = orangeActivity;
    }

    @Override
    public Object call() throws Exception {
        if (!orangeActivity.busy) {
            orangeActivity.busy = true;
            orangeActivity.mPrinterManager.printBitmap(orangeActivity.bmpLogo);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
