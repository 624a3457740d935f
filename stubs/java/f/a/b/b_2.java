package f.a.b;

/**
 * Stand-in for the Bluetooth printer SDK's service binder (minified name kept as the callers use
 * it); the binder returned by {@link net.posprinter.service.PosprinterService} implements it.
 */
public interface b_2 {
    /** Connects to the printer at the Bluetooth address; a() once connected, b() if not. */
    void a(String address, d_2 callback);

    /** Prints the job's image on the connected printer. */
    void b(d_2 callback, c_2 job);

    /** Checks the connection: a() while it holds, b() once it is lost. */
    void c(d_2 callback);

    /** Sends raw bytes to the connected printer. */
    void d(byte[] data, d_2 callback);
}
