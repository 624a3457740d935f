/*
 * Handles a dialog button press by starting the app download through Home.downloadApp; the which
 * argument is ignored, so every button wired to this listener does the same.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.drarevel.cashpay.Activities.Home;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final Home home;

    public ConfirmDialogListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Home.downloadApp(home);
    }
}
