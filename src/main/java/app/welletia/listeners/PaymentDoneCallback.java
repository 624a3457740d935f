/*
 * Once called, closes the payment screen's progress dialog and opens Result in a fresh task. It
 * ignores the value it receives.
 */
package app.welletia.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

/**
 * Callback class to handle Welletia payment completions
 */
public class PaymentDoneCallback implements Action1
{
    private final AddWelletiaPay pay;

    public PaymentDoneCallback(AddWelletiaPay pay)
    {
        this.pay = pay;
    }

    @Override
    public void call(Object data)
    {
        pay.progressDialog.dialog.dismiss();
        Intent intent=new Intent(pay, Result.class);
        // NEW_TASK with CLEAR_TASK drops the payment screens, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(intent);
    }
}
