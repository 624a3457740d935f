/*
 * Enquiry button handler for the other-transaction screen. With a connection and a non-empty
 * number field, it locks enquiryButton2, shows a loader, saves the typed number and requests the
 * invoice; OtherTransactionCallback handles the reply. Otherwise it only shows a toast.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class OtherTransactionClickListener implements View.OnClickListener {

    public final FinancialTransactionOther activity;

    public OtherTransactionClickListener(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            if (app.util.ViewUtils.isEmpty(activity.numberInput)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                activity.enquiryButton2.setClickable(false);
                activity.loadingDialog = new LoadingDialog(activity);
                activity.loadingDialog.setLoading(true);
                // The number is saved on the activity because OtherConfirmClickListener later
                // sends the same value when paying.
                activity.numberText = activity.numberInput.getText().toString();
                // The enquiry sends the fixed "v2" and empty-string arguments alongside the user
                // id, secret key, service id and number.
                ApiClientProvider.getInstance().getService()
                        .getInvoiceWithShipping("v2", "", activity.userId, activity.secretKey, activity.serviceId, activity.numberText, "")
                        .enqueue(new OtherTransactionCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
