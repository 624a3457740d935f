/*
 * Click handler that opens the WellaVikCategory screen from the WellaVik activity. CLEAR_TOP
 * brings an existing WellaVikCategory in the task forward and closes the activities above it.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikCategory;

public class WellaVikCategoryClickListener implements View.OnClickListener {

    public final WellaVik wellaVik;

    public WellaVikCategoryClickListener(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void onClick(View view) {
        Intent passportRecharge = new Intent(wellaVik, WellaVikCategory.class);
        passportRecharge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        wellaVik.startActivity(passportRecharge);
    }
}
