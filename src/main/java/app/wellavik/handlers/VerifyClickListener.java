/*
 * Click handler that reads the typed amount, assigns a new LoadingDialog to alertDialog and
 * requests the service cost for billerName, with BalanceCallback handling the reply. alertDialog
 * must be set before enqueueing, because BalanceCallback dismisses it on every path. The raw text
 * goes on unchanged for BalanceCallback to parse.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.EditText;

import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;

import app.utils.LoadingDialog;

public class VerifyClickListener implements View.OnClickListener {

    private final WellaVikOrange activity;
    private final EditText amountField;

    public VerifyClickListener(WellaVikOrange activity, EditText amountField) {
        this.activity = activity;
        this.amountField = amountField;
    }

    @Override
    public void onClick(View v) {
        String inputAmount = amountField.getText().toString();
        activity.alertDialog = new LoadingDialog(activity);
        activity.alertDialog.setVisible(Boolean.FALSE);
        activity.apiService.getServiceCost(activity.LogUserId, activity.sAccess, activity.billerName, inputAmount).enqueue(new BalanceCallback(activity, inputAmount));
    }
}
