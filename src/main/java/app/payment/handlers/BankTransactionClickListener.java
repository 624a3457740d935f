/*
 * Pay-button handler for the bank instalment screen. It checks for a connection and that all four
 * fields are filled, then locks the button, shows the loader and requests the service cost;
 * BankPaymentCallback continues from the reply. With no connection or an empty field, only a toast
 * is shown and nothing is sent.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class BankTransactionClickListener implements View.OnClickListener {

    public final PayEgyptBank activity;

    public BankTransactionClickListener(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            // The field texts are copied onto the activity because BankPaymentCallback reads these
            // copies rather than the views.
            activity.receiptDate = activity.nationalIdField.getText().toString();
            activity.statusText = activity.nameField.getText().toString();
            activity.receiptText = activity.amountField.getText().toString();
            activity.receiptTime = activity.phoneField.getText().toString();
            if (activity.receiptText.isEmpty() || activity.statusText.isEmpty() || activity.receiptDate.isEmpty() || activity.receiptTime.isEmpty()) {
                Toast.makeText(activity,activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // The button stays unclickable until a callback unlocks it, so a second fee
                // request cannot start while one is pending.
                activity.payButton.setClickable(false);
                activity.loader = new LoadingDialog(activity);
                activity.loader.setLoading(false);
                // The cost request passes the fixed service argument "79" together with the typed
                // amount.
                ApiClientProvider.getInstance().getService()
                        .getServiceCost(activity.secretKey, activity.agentCode, "79", activity.receiptText)
                        .enqueue(new BankPaymentCallback(activity));
            }
        } else {
            Toast.makeText(activity,activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
