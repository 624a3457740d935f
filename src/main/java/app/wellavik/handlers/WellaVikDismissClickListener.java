/*
 * Click handler for the summary dialog's no button. It only closes pendingDialog and leaves the
 * inquiry data stored in the activity untouched.
 */
package app.wellavik.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;

public class WellaVikDismissClickListener implements View.OnClickListener {

    public final WellaVik wellaVik;

    public WellaVikDismissClickListener(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void onClick(View view) {
        wellaVik.pendingDialog.dismiss();
    }
}
