/*
 * Confirm button of the enquiry dialog. After a connectivity check it locks the button, shows a
 * loader and pays the invoice using the values OtherTransactionCallback stored from the enquiry;
 * OtherPaymentCallback handles the reply.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class OtherConfirmClickListener implements View.OnClickListener {

    public final FinancialTransactionOther activity;

    public OtherConfirmClickListener(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(activity.getApplicationContext()).isConnected()) {
            // Here enquiryButton is the dialog's yes button, which OtherTransactionCallback
            // reassigned, not the screen's enquiry button.
            activity.enquiryButton.setClickable(false);
            activity.loadingDialog = new LoadingDialog(activity);
            activity.loadingDialog.setLoading(false);
            ApiClientProvider.getInstance().getService()
                    .payInvoice(activity.userId, activity.secretKey, activity.serviceId, activity.numberText, "",
                            activity.receiptLabel, activity.totalCost, activity.billAmount, "", "", "")
                    .enqueue(new OtherPaymentCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
