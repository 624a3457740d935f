package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

/**
 * The cancel button of the confirm dialog. It only closes the dialog; the dialog's dismiss
 * listener re-enables the pay button.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final FinancialTransaction transactionActivity;

    public DismissDialogListener(FinancialTransaction transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    @Override
    public void onClick(View v) {
        transactionActivity.dialog.dismiss();
    }
}
