/*
 * Click handler that leaves the BTechBill screen for the financial transactions category list.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class BTechBillBackListener implements View.OnClickListener {

    public final BTechBill bill;

    public BTechBillBackListener(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(bill, FinancialTransactionsCategory.class);
        // CLEAR_TOP closes any activities stacked above an existing category screen in the back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bill.startActivity(intent);
    }
}
