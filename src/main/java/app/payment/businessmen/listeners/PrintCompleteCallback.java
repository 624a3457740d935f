/*
 * RxJava 1 action that ignores the emitted value, dismisses the receipt dialog held in
 * receiptRequest and opens the result screen.
 */
package app.payment.businessmen.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PrintCompleteCallback implements Action1 {


    private final BusinessMenPay pay;

    public PrintCompleteCallback(BusinessMenPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object o) {
        pay.receiptRequest.dialog.dismiss();
        Intent resultIntent = new Intent(pay, Result.class);
        // Clear-task with new-task removes the pay screen and everything under it, so back does
        // not return to a paid bill.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(resultIntent);
    }
}
