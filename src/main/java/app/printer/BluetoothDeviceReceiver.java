/*
 * Broadcast receiver that fills the found-devices list during a Bluetooth scan. For each found
 * device that is not yet paired, it adds a "name, newline, address" entry, skips duplicates and
 * refreshes the adapter. When discovery ends with an empty list view, it adds a placeholder entry
 * instead. It shares its list with PrinterManager, which registers it, and FoundItemClickListener
 * reads the same strings back by position.
 */
package app.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class BluetoothDeviceReceiver extends BroadcastReceiver {
    /**
     * Replaced by the list passed to the constructor, so this receiver and the adapter edit the
     * same list.
     */
    public ArrayList<String> devices = new ArrayList<String>();
    public ArrayAdapter<String> adapter;
    public ListView listView;

    public BluetoothDeviceReceiver(ArrayList<String> devices, ArrayAdapter<String> adapter, ListView listView) {
        this.devices = devices;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Discovery has found a device. Get the BluetoothDevice
            // object and its info from the Intent.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            //bluetooth device
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                // The 17-character MAC address always ends the entry after a newline; the click
                // listeners rely on that layout to cut it out.
                if (!devices.contains(device.getName() + "\n" + device.getAddress())) {
                    devices.add(device.getName() + "\n" + device.getAddress());
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            //Discovery ends, check the data in the ListView.
            if (listView.getCount() == 0) {
                // The placeholder goes into the same list, so it shows as a tappable row like a
                // real device.
                devices.add("no blu");
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }
    }
}
