/*
 * Closes the confirmation dialog stored on FinancialTransactionOther. The dismiss listener that
 * OtherTransactionCallback set on that dialog then re-enables the enquiry button.
 */
package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;

public class DismissDialogClickListener implements View.OnClickListener {
    public final FinancialTransactionOther activity;

    public DismissDialogClickListener(FinancialTransactionOther transactionOther) {
        this.activity = transactionOther;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
