/*
 * RxJava success action for the insurance screen that ignores its argument, dismisses the progress
 * dialog and opens the Result screen in a new task that replaces the current one.
 */
package app.insurance;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class InsuranceSuccessCallback implements Action1 {
    public final PayMasrAlhayaInsurances insurances;

    public InsuranceSuccessCallback(PayMasrAlhayaInsurances insurances) {
        this.insurances = insurances;
    }

    @Override
    public void call(Object result) {
        // The dialog is dismissed before navigation so it is no longer showing when the activity
        // is replaced.
        insurances.progressHelper.dialog.dismiss();
        Intent intent = new Intent(insurances, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        insurances.startActivity(intent);
    }
}
