/*
 * Callback passed to printerService.a when connecting. Its a() logs, notifies the manager's
 * ConnectionListener and shows a toast. It then passes a fixed three-byte array to
 * printerService.d, whose callback in turn calls printerService.c. Its b() logs and shows the
 * "connect fail" toast.
 */
package app.printer;

import android.util.Log;
import android.widget.Toast;

public class PrinterConnectCallback implements f.a.b.d_2 {

    public final PrinterManager manager;

    public PrinterConnectCallback(PrinterManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        Log.e("** connect", "y");
        // connectionListener must be set before connecting, or this line throws and neither the
        // toast nor the follow-up calls run.
        manager.connectionListener.onConnected();
        Toast.makeText(manager.context, "success connect", Toast.LENGTH_SHORT).show();
        PrinterManager.printerService.d(new byte[]{0x1D, 0x61, 0x1f}, new f.a.b.d_2() {
            @Override
            public void a() {
                PrinterManager.printerService.c(new f.a.b.d_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b() {
                        Toast.makeText(manager.context, "disconnect", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void b() {
                Log.e("** connect", "n");
            }
        });
    }

    @Override
    public void b() {
        Log.e("** connect", "f");
        Toast.makeText(manager.context, "connect fail", Toast.LENGTH_SHORT).show();
    }
}
