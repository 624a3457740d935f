package app.common.base.listeners;

import android.content.DialogInterface;

import com.drarevel.cashpay.Activities.Home;

/**
 * Positive button of Home's exit dialog: closes Home and every screen below it (Login would
 * otherwise route straight back to Home), so the app is left.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Home home;

    public ExitDialogListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finishAffinity finishes Home and every activity below it in its task; the pressed button
        // is not checked.
        home.finishAffinity();
    }
}
