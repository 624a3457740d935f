package app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarevel.cashpay.R;

/**
 * The "please wait" dialog a screen shows while a request or a print job runs; the callback that
 * gets the answer closes it through the public dialog field. It also tells the user when the
 * built-in printer reports a problem.
 */
public class LoadingDialog {

    public Context context;
    public Dialog dialog;
    // The same dialog; some screens close it under this name.
    public Dialog progressDialog;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 24dp converted to pixels; at density 2.0 that is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(R.string.wait);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        dialog.setContentView(layout);
        // Both fields hold one Dialog, so dismissing through either closes it. Assigning a new
        // Dialog to one field leaves the other pointing at the old one.
        progressDialog = dialog;
    }

    /**
     * Shows the dialog; cancelable tells whether the back key may close it.
     */
    public void show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Touching outside never closes the dialog, even when cancelable is true; only the back
        // key can.
        dialog.setCanceledOnTouchOutside(false);
        // Calling show again while the dialog is up only updates cancelable; it is not shown
        // twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Closes the loading dialog and tells the user that the printer has no paper or failed.
     */
    public void showError(Context context) {
        // The spinner closes first so it does not stay over the alert.
        dialog.dismiss();
        // This uses the context passed in, not the constructor's. It must be an activity's context
        // for an AlertDialog to show.
        new AlertDialog.Builder(context)
                .setMessage(R.string.nopaper)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // Other names callers use for show(boolean).
    public void setCancelable(boolean cancelable) {
        show(cancelable);
    }

    public void setLoading(boolean cancelable) {
        show(cancelable);
    }

    public void setVisible(boolean cancelable) {
        show(cancelable);
    }

    public void setShowing(boolean cancelable) {
        show(cancelable);
    }

    public void setProgressVisible(boolean cancelable) {
        show(cancelable);
    }

    public void showLoading(boolean cancelable) {
        show(cancelable);
    }

    public void showDialog(boolean cancelable) {
        show(cancelable);
    }

    // Other names callers use for showError(Context) when the printer reports a problem.
    public void showPrinterError(Context context) {
        showError(context);
    }

    public void showErrorDialog(Context context) {
        showError(context);
    }

    public void showPrinterAlert(Context context) {
        showError(context);
    }

    public void showPrinterMessage(Context context) {
        showError(context);
    }

    public void handlePrinterState(Context context) {
        showError(context);
    }

    public void handlePrinterStatus(Context context) {
        showError(context);
    }

    public void onPrintFailed(Context context) {
        showError(context);
    }

    public void showAlert(Context context) {
        showError(context);
    }

    /**
     * Shows the loading dialog from a printer-status branch; the back key may close it.
     */
    public void show(Context context) {
        // The context argument is not used.
        show(true);
    }

    /**
     * Closes the loading dialog from a printer-status branch.
     */
    public void dismiss(Context context) {
        // The context argument is not used.
        dialog.dismiss();
    }

    public void hide(Context context) {
        dismiss(context);
    }
}
