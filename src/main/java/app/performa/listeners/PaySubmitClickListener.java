/*
 * Click handler for the pay button. When a connection is present, it locks payButton, creates a
 * non-cancelable waitDialog on the pay screen and calls requestPay. Otherwise it only shows a
 * no-internet toast.
 */
package app.performa.listeners;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.cashpay.R;

public class PaySubmitClickListener implements View.OnClickListener {
    public final PerformaPay pay;

    public PaySubmitClickListener(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        NetworkUtils networkUtils = NetworkUtils.getInstance(pay.getApplicationContext());
        if (networkUtils.isConnected()) {
            // PayResponseCallback dismisses this waitDialog and unlocks payButton on failure, so
            // both must be set before requestPay.
            pay.payButton.setClickable(false);
            pay.waitDialog = new LoadingDialog(pay);
            pay.waitDialog.setCancelable(false);

            pay.requestPay();

        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
