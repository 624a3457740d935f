/*
 * Closes the bill's confirmation dialog when its cancel button is tapped, without sending any
 * request.
 */
package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;

public class BTechBillDismissListener implements View.OnClickListener {
    public final BTechBill bill;

    public BTechBillDismissListener(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        bill.dialog.dismiss();
    }
}
