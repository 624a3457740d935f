package f.a.b;

/**
 * Stand-in for the Bluetooth printer SDK's result callback (minified name kept as the callers use
 * it): the service calls a() when a request succeeded and b() when it failed.
 */
public interface d_2 {
    void a();

    void b();
}
