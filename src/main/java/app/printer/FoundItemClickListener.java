/*
 * Does the same for a tap in the found-devices list, reading foundDevices instead, and also logs
 * the chosen MAC; any exception is only printed.
 */
package app.printer;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class FoundItemClickListener implements AdapterView.OnItemClickListener {

    public final PrinterManager manager;

    public FoundItemClickListener(PrinterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            if (this.manager.bluetoothAdapter != null && this.manager.bluetoothAdapter.isDiscovering()) {
                this.manager.bluetoothAdapter.cancelDiscovery();
            }

            // position indexes foundDevices directly, so the list must still match the adapter
            // that produced the row.
            String s = this.manager.foundDevices.get(position);
            this.manager.selectedMac = s.substring(s.length() - 17);
            String name = s.substring(0, s.length() - 18);
            this.manager.dialog.cancel();
            // connectPrinter reads connectMac, so it must be set before the call.
            this.manager.connectMac = this.manager.selectedMac;
            PrinterManager.connectPrinter(this.manager);
            Log.i("TAG", "mac=" + this.manager.selectedMac);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
