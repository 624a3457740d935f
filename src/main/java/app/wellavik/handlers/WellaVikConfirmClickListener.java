/*
 * Click handler for the summary dialog's update-bill button. It opens the activity's edit-value
 * dialog only when NetworkUtils reports a connection; otherwise it shows a no-internet toast and
 * leaves the summary dialog as it is.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.R;

public class WellaVikConfirmClickListener implements View.OnClickListener {

    public final WellaVik wellaVik;

    public WellaVikConfirmClickListener(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(wellaVik.getApplicationContext()).isConnected()) {
            WellaVik.showEditValueDialog(wellaVik);
        } else {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
