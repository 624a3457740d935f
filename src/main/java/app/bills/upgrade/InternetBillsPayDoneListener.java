/*
 * RxJava action that ignores its emitted value. It dismisses the pay screen's print loading dialog
 * and opens Result in a new, cleared task, so Back cannot return to the finished payment.
 */
package app.bills.upgrade;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

//Close the dialog and open the result page
public class InternetBillsPayDoneListener implements Action1 {
    private final InternetBillsPay pay;

    public InternetBillsPayDoneListener(InternetBillsPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object result) {
        // loadingDialogPrint must already exist on the pay screen when this action runs.
        pay.loadingDialogPrint.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(intent);
    }
}
