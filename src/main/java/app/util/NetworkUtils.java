package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection; every screen asks it before it sends a
 * request and otherwise shows the "not connected" message.
 */
public class NetworkUtils {

    public final Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    /**
     * A new instance on every call with nothing cached, so each check asks for the current
     * network.
     */
    public static NetworkUtils getInstance(Context context) {
        return new NetworkUtils(context);
    }

    public static NetworkUtils from(Context context) {
        return getInstance(context);
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        // No active network, as in airplane mode, also gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isOnline() {
        return isConnected();
    }
}
