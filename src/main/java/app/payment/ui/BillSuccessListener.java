/*
 * RxJava action for MechanicalBirthFragment that ignores its argument, closes the fragment's
 * printDialog and opens Result in a cleared task, with no keyR extra, unlike the wireless payment
 * path.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class BillSuccessListener implements Action1 {
    public final MechanicalBirthFragment fragment;

    public BillSuccessListener(MechanicalBirthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.printDialog.dialog.dismiss();

        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
