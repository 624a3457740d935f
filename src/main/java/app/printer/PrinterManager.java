/*
 * Drives a Bluetooth printer: it binds the printer service, lets the user pick a device, connects,
 * and turns bitmaps into pure black and white. The constructor starts the binding, and the binder
 * lands in the static printerService. showPrinterDialog lists paired devices, starts discovery and
 * registers a BluetoothDeviceReceiver. Tapping a row fills connectMac, and connectPrinter passes
 * it on with a PrinterConnectCallback, which ends in connectionListener. Calls on printerService
 * need the binding to have completed first.
 */
package app.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

import net.posprinter.service.PosprinterService;

public class PrinterManager {
    /**
     * Static and shared by every PrinterManager; set only in onServiceConnected, so it is null
     * until the binding completes.
     */
    public static f.a.b.b_2 printerService;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Each entry is a device name, a newline and its MAC address; the click listeners index it by
     * row position.
     */
    public ArrayList<String> pairedDevices = new ArrayList<>();
    public ArrayList<String> foundDevices = new ArrayList<String>();
    public ArrayAdapter<String> adapter;
    public ListView pairedLv;
    public Button scanBT;
    public LinearLayout searchll;
    public ListView foundLv;
    /**
     * Static, so a later dialog replaces this reference, while each dismiss listener keeps its own
     * copy to unregister.
     */
    public static BluetoothDeviceReceiver deviceReceiver;
    public AlertDialog dialog;

    public Context context;

    public ConnectionListener connectionListener;


    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            printerService = (f.a.b.b_2) iBinder;
            Log.e("binder", "connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e("disbinder", "disconnected");
        }
    };

    public PrinterManager(Context context) {
        this.context = context;
        // BIND_AUTO_CREATE starts the service if needed; binding is asynchronous, so
        // printerService may still be null right after construction.
        context.bindService(new Intent(context, PosprinterService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Converts the image to black and white using the mean red value as the threshold; green and
     * blue are ignored. The first pass sums red over all pixels. The second pass makes each pixel
     * white if its red is at or above the mean, and black otherwise. For example, reds 40 and 200
     * give a mean of 120, so the first pixel turns black and the second white.
     */
    public Bitmap binarize(Bitmap source) {

        int threshold = 0;

        int width = source.getWidth();
        int height = source.getHeight();

        int pixels[] = new int[width * height];

        source.getPixels(pixels, 0, width, 0, 0, width, height);

        double grayScaleTotal = 0;

        double grayScaleIndex;

        int pixel, red;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {

                pixel = pixels[x + y * width];

                red = (pixel & 0xff0000) >> 16;

                grayScaleTotal += red;

            }

        }

        // Double division keeps the fraction until the cast truncates it; reds 100 and 101 give
        // 100.5, so the threshold is 100.
        grayScaleIndex = grayScaleTotal / (width * height);

        threshold = (int) grayScaleIndex;


        for (int y = 0; y < height; ++y) {

            for (int x = 0; x < width; ++x) {

                int p1 = pixels[x + y * width];

                int R1 = (p1 & 0xff0000) >> 16;

                int color;

                if (R1 >= threshold) {
                    color = 0xFFFFFF;
                } else {
                    color = 0;
                }

                // color is 0 or 0xFFFFFF; the shifted bits past 24 land in the alpha byte, which
                // is already all ones, so the result is opaque black or opaque white.
                pixels[x + y * width] = 0xff000000 | (color << 16) | (color << 8) | color;

            }

        }

        // RGB_565 has no alpha and fewer colour bits, which is enough because only pure black and
        // white remain.
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        bm.setPixels(pixels, 0, width, 0, 0, width, height);

        return bm;
    }

    /**
     * Sends the bitmap to the connected printer; failure shows a toast.
     */
    public void printBitmap(final Bitmap bitmap) {

        // The second argument hands back the same captured bitmap whenever its a() is called;
        // printerService must already be bound, or this line throws a NullPointerException.
        printerService.b(new f.a.b.d_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {
                Toast.makeText(context, "faild", Toast.LENGTH_SHORT).show();
            }
        }, new f.a.b.c_2() {
            @Override
            public Bitmap a() {
                return bitmap;
            }
        });
    }

    //show alertdialog to select  printer
    public void showPrinterDialog() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            // With Bluetooth off, only an empty toast appears and no dialog or receiver is set up.
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            if (!bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.startDiscovery();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.printer_list, null);
            // The adapter wraps pairedDevices itself, so the list edits further down appear after
            // notifyDataSetChanged.
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, pairedDevices);
            pairedLv = view.findViewById(R.id.listView1);
            scanBT = view.findViewById(R.id.btn_scan);
            searchll = view.findViewById(R.id.ll1);
            foundLv = view.findViewById(R.id.listView2);
            // foundDevices is never cleared here, so entries from an earlier dialog stay in the
            // found list.
            ArrayAdapter<String> foundAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, foundDevices);
            pairedLv.setAdapter(adapter);
            foundLv.setAdapter(foundAdapter);

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            builder.setTitle("");
            builder.setView(view);
            dialog = builder.create();
            dialog.show();

            deviceReceiver = new BluetoothDeviceReceiver(foundDevices, foundAdapter, foundLv);
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // The same receiver is registered for both filters, and it is unregistered when the
            // dialog is dismissed.
            context.registerReceiver(deviceReceiver, filter);
            context.registerReceiver(deviceReceiver, filter2);
            final BluetoothDeviceReceiver registeredReceiver = deviceReceiver;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        // The screen's onStop may have unregistered it already.
                        context.unregisterReceiver(registeredReceiver);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });

            scanBT.setOnClickListener(new PrinterScanClickListener(this));


            pairedLv.setOnItemClickListener(new BondedItemClickListener(this));

            foundLv.setOnItemClickListener(new FoundItemClickListener(this));

            Set<BluetoothDevice> devices = this.bluetoothAdapter.getBondedDevices();
            // Cleared just before refilling, so reopening the dialog does not duplicate the paired
            // entries.
            pairedDevices.clear();

            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                adapter.notifyDataSetChanged();

            }

            if (devices.size() > 0) {

                for (BluetoothDevice device : devices) {
                    pairedDevices.add(device.getName() + "\n" + device.getAddress());
                    adapter.notifyDataSetChanged();
                }

            } else {
                pairedDevices.add("No can be matched to use bluetooth");
                adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Connects using connectMac, and an empty address only shows a toast. The
     * PrinterConnectCallback carries this manager so its results can reach the context and
     * connectionListener.
     */
    public static void connectPrinter(PrinterManager printerManager) {
        Log.e("** enter", "y");

        if (!printerManager.connectMac.equals(null) && !printerManager.connectMac.equals(""))
            printerService.a(
                    printerManager.connectMac,
                    new PrinterConnectCallback(printerManager));
        else {
            Toast.makeText(printerManager.context, "please connect", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * selectedMac holds the address cut from the tapped row; connectMac is the value
     * connectPrinter uses, copied from selectedMac just before connecting.
     */
    public String selectedMac;
    public String connectMac;

    /**
     * Called once the printer connects. Screens override one of these names; each default hands
     * on to the next, so the screen's own method runs.
     */
    public interface ConnectionListener {
        /**
         * The defaults form a chain from onConnected through onPrinterConnected, onPrinterReady
         * and printReceipt to barcodePrint. For example, a screen that overrides only printReceipt
         * still has it run when onConnected is called.
         */
        default void onConnected() {
            onPrinterConnected();
        }

        default void onPrinterConnected() {
            onPrinterReady();
        }

        default void onPrinterReady() {
            printReceipt();
        }

        default void printReceipt() {
            barcodePrint();
        }

        /**
         * End of the chain; empty by default, so a listener that overrides nothing ignores the
         * connection.
         */
        default void barcodePrint() {
        }
    }

    /** Same as binarize(Bitmap). */
    public Bitmap prepareBitmap(Bitmap source) {
        return binarize(source);
    }

    /** Same as binarize(Bitmap). */
    public Bitmap prepareForPrinting(Bitmap source) {
        return binarize(source);
    }

    /** Starts printing: shows the printer list, and the chosen printer is connected. */
    public void print() {
        showPrinterDialog();
    }

    /**
     * Unrelated to ConnectionListener.printReceipt despite the shared name; it only opens the
     * printer dialog.
     */
    public void printReceipt() {
        showPrinterDialog();
    }

    public void startPrinting() {
        showPrinterDialog();
    }

    public void startPrint() {
        showPrinterDialog();
    }

    public void printBluetooth() {
        showPrinterDialog();
    }

    public void connect() {
        showPrinterDialog();
    }

    public void printText() {
        showPrinterDialog();
    }


}
