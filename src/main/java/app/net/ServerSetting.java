package app.net;

/**
 * The server setting: every fixed server address of the app passes through {@link #url(String)}.
 * When the system property {@code cashpay.server} is set (e.g. "http://127.0.0.1:8123"), the
 * address's scheme and host are replaced by that value and its path is kept; otherwise the
 * address is returned unchanged. Repeated slashes in the kept path are sent as one, since a
 * request path that starts with "//" would read as a host name.
 */
public class ServerSetting {

    public static final String PROPERTY = "cashpay.server";

    public static String url(String address) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || address == null) {
            return address;
        }
        // Trailing slashes go first, so joining with a path that starts with "/" gives a single
        // slash.
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int scheme = address.indexOf("://");
        int pathStart = address.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        String path = pathStart < 0 ? "" : address.substring(pathStart).replaceAll("/{2,}", "/");
        return server + path;
    }
}
