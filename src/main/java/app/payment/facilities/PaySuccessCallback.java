/*
 * RxJava Action1 that, when called with any result, dismisses the pay activity's progressDialog
 * and opens the Result screen with clear-top, clear-task and new-task flags. The result value
 * itself is ignored.
 */
package app.payment.facilities;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PaySuccessCallback implements Action1 {
    public final GeneralFacilitiesPay pay;

    public PaySuccessCallback(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object result) {
        this.pay.progressDialog.dialog.dismiss();
        Intent i1 = new Intent(this.pay, Result.class);
        i1.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.pay.startActivity(i1);
    }
}
