/*
 * Click handler for the scan button that only makes the search section of PrinterManager's dialog
 * visible; showPrinterDialog starts discovery itself.
 */
package app.printer;

import android.view.View;

public class PrinterScanClickListener implements View.OnClickListener {

    public final PrinterManager manager;

    public PrinterScanClickListener(PrinterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.searchll.setVisibility(View.VISIBLE);
    }
}
