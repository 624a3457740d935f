/*
 * An Rx Action1 that ignores the value it receives. It dismisses the payment progress dialog and
 * opens Result on a new, cleared task, so the payment screen does not stay in the back stack.
 */
package app.payment.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class BankResultListener implements Action1 {

    public final PayEgyptBank bank;

    public BankResultListener(PayEgyptBank activity) {
        this.bank = activity;
    }

    @Override
    public void call(Object result) {
        bank.mPayProgressDialog.dialog.dismiss();
        Intent intent = new Intent(bank, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        bank.startActivity(intent);
    }
}
