/*
 * When the observed event arrives, this closes the bill's print dialog and opens Result as a fresh
 * task; the value received is ignored.
 */
package app.payment.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class BTechBillResultListener implements Action1 {
    public final BTechBill bill;

    public BTechBillResultListener(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void call(Object o) {
        // No extras are added here, unlike the Result launch after built-in printing, which sets
        // keyR and typeR.
        bill.printDialog.dialog.dismiss();
        Intent intent = new Intent(bill, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        bill.startActivity(intent);
    }
}
