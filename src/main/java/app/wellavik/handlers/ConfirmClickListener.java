/*
 * Click handler that opens the amount dialog through WellaVikOrange.showEditValueDialog only when
 * NetworkUtils reports the device online; otherwise it shows a short no-internet toast and leaves
 * the activity state unchanged.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class ConfirmClickListener implements View.OnClickListener {

    private final WellaVikOrange activity;

    public ConfirmClickListener(WellaVikOrange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.from(activity.getApplicationContext()).isOnline()) {
            WellaVikOrange.showEditValueDialog(activity);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
