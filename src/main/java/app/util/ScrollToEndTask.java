package app.util;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import app.utils.LoadingDialog;

/**
 * Runnable for a worker thread: posts, through the main-thread Handler, a scroll of the report's
 * ScrollView to its end so the result just shown is in view.
 */
public class ScrollToEndTask implements Runnable {
    public final LoadingDialog dialog;
    public final Handler handler;
    public final ScrollView scrollView;

    public ScrollToEndTask(LoadingDialog dialog, Handler handler, ScrollView scrollView) {
        this.dialog = dialog;
        this.handler = handler;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // The scroll has to run on the thread that owns the view; run() may be on a worker, so it
        // only posts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // FOCUS_DOWN scrolls to the bottom of the content.
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
