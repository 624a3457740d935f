/*
 * Handles a tap in the paired-printer list: it stops discovery, cuts the MAC address off the
 * tapped entry, closes the dialog and connects through PrinterManager; any exception is only
 * printed.
 */
package app.printer;

import android.view.View;
import android.widget.AdapterView;

public class BondedItemClickListener implements AdapterView.OnItemClickListener {

    public final PrinterManager manager;

    public BondedItemClickListener(PrinterManager manager) {
        this.manager = manager;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            //cancel discovery
            if (this.manager.bluetoothAdapter != null && this.manager.bluetoothAdapter.isDiscovering()) {

                this.manager.bluetoothAdapter.cancelDiscovery();

            }
            //get mac from string
            String s = this.manager.pairedDevices.get(position);
            // Entries read name, newline, address; a MAC such as 00:11:22:33:44:55 has 17
            // characters, so the last 17 are the address, and dropping 18 also removes the
            // newline.
            this.manager.selectedMac = s.substring(s.length() - 17);
            String name = s.substring(0, s.length() - 18);
            //dismiss
            this.manager.dialog.cancel();
            this.manager.connectMac = this.manager.selectedMac;
            PrinterManager.connectPrinter(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
