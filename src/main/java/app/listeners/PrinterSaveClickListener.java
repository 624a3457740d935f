/*
 * Stores the printer type chosen on ChangePrinter through its prefManager, then returns to Home.
 * The bluetooth button saves "bluetooth" and the wireless button saves "wireless", each followed
 * by a done toast.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ChangePrinter;
import com.drarevel.cashpay.R;

public class PrinterSaveClickListener implements View.OnClickListener {
    public final ChangePrinter printerActivity;

    public PrinterSaveClickListener(ChangePrinter printerActivity) {
        this.printerActivity = printerActivity;
    }

    @Override
    public void onClick(View v) {
        int id = printerActivity.printerGroup.getCheckedRadioButtonId();
        // With no button checked the id is -1, so no type is saved and no toast shows, yet Home
        // still opens.
        if (id == R.id.bluetooth_printer) {
            printerActivity.prefManager.setPrinterType("bluetooth");
            Toast.makeText(printerActivity, printerActivity.getResources().getString(R.string.done_change), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.wirless_printer) {
            printerActivity.prefManager.setPrinterType("wireless");
            Toast.makeText(printerActivity, printerActivity.getResources().getString(R.string.done_change), Toast.LENGTH_SHORT).show();
        }

        // Home opens on every click, whichever branch ran.
        Intent intent = new Intent(printerActivity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        printerActivity.startActivity(intent);
    }
}
