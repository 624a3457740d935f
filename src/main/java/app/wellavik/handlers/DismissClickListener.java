/*
 * Click handler that dismisses the Dialog it was built with; it ignores which view was clicked, so
 * one instance can serve several buttons of that dialog.
 */
package app.wellavik.handlers;

import android.app.Dialog;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;

public class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissClickListener(WellaVikOrange activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
