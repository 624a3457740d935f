package app.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Gives the Volley request queues of the screens that call the servers outside the Retrofit API:
 * one shared queue for the application, or a new queue over a given HTTP stack (a custom SSL
 * socket factory).
 */
public class RequestQueueProvider {

    public static RequestQueue requestQueue;
    public static Context queueContext;

    public static RequestQueue getRequestQueue(Context context) {
        // The cache holds the application context, never the caller's activity.
        Context application = context.getApplicationContext();
        // A different application context gets a new queue instead of one bound to the old
        // context.
        if (requestQueue == null || queueContext != application) {
            requestQueue = Volley.newRequestQueue(application);
            queueContext = application;
        }
        return requestQueue;
    }

    /**
     * Not cached: each call builds and starts a separate queue.
     */
    public static RequestQueue newRequestQueue(Context context, HurlStack stack) {
        return Volley.newRequestQueue(context, stack);
    }
}
