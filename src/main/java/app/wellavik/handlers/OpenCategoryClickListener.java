/*
 * Click handler that starts WellaVikCategory from the current activity with the CLEAR_TOP and
 * CLEAR_TASK flags. When an instance of WellaVikCategory is already in the back stack, CLEAR_TOP
 * finishes the activities above it instead of stacking a new copy.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikCategory;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;

public class OpenCategoryClickListener implements View.OnClickListener {

    private final WellaVikOrange activity;

    public OpenCategoryClickListener(WellaVikOrange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WellaVikCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
