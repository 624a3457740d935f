/*
 * Leaves the ChangePrinter screen for Home without changing the printer type, using the same
 * intent flags as PrinterSaveClickListener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ChangePrinter;

public class PrinterHomeClickListener implements View.OnClickListener {
    public final ChangePrinter printerActivity;

    public PrinterHomeClickListener(ChangePrinter printerActivity) {
        this.printerActivity = printerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(printerActivity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        printerActivity.startActivity(intent);
    }
}
