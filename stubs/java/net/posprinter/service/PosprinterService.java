package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bluetooth printer SDK's service, written from its callers: app.printer.PrinterManager
 * binds it and casts the binder to {@link f.a.b.b_2}. It "connects" to a well-formed Bluetooth
 * address and keeps, per run, the address, the raw bytes and the images it was sent, so a test or
 * the start can read the receipt.
 */
public class PosprinterService extends Service {

    /** Address of the connected printer, null while none is connected. */
    public static volatile String connectedAddress;
    public static final List<byte[]> sentBytes = new ArrayList<>();
    public static final List<Bitmap> printedImages = new ArrayList<>();

    public static synchronized List<byte[]> getSentBytes() {
        return new ArrayList<>(sentBytes);
    }

    public static synchronized List<Bitmap> getPrintedImages() {
        return new ArrayList<>(printedImages);
    }

    public static synchronized void clear() {
        connectedAddress = null;
        sentBytes.clear();
        printedImages.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PrinterBinder();
    }

    /** The binder the callers cast to {@link f.a.b.b_2}. */
    public static class PrinterBinder extends Binder implements f.a.b.b_2 {

        @Override
        public void a(String address, f.a.b.d_2 callback) {
            if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
                connectedAddress = address;
                callback.a();
            } else {
                callback.b();
            }
        }

        @Override
        public void b(f.a.b.d_2 callback, f.a.b.c_2 job) {
            Bitmap image = job.a();
            if (connectedAddress == null || image == null) {
                callback.b();
                return;
            }
            synchronized (PosprinterService.class) {
                printedImages.add(image);
            }
            callback.a();
        }

        @Override
        public void c(f.a.b.d_2 callback) {
            if (connectedAddress != null) {
                callback.a();
            } else {
                callback.b();
            }
        }

        @Override
        public void d(byte[] data, f.a.b.d_2 callback) {
            if (connectedAddress == null) {
                callback.b();
                return;
            }
            synchronized (PosprinterService.class) {
                sentBytes.add(data.clone());
            }
            callback.a();
        }
    }
}
