package app.payment.ui;

import rx.functions.Action1;

/**
 * Error handler of a civil-registry print wait: a print that fails, or a done listener that finds
 * its fragment already left, is logged instead of crashing the app.
 */
public class PrintErrorListener implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        // Only logs; no dialog is dismissed and no screen is opened.
        throwable.printStackTrace();
    }
}
