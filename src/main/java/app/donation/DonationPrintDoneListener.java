/*
 * Main-thread completion step for a FoodBankFragment print job. It dismisses loadingHelper's
 * dialog and replaces the task with the result screen, with no keyR extra.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class DonationPrintDoneListener implements Action1<Void> {
    public final FoodBankFragment fragment;

    public DonationPrintDoneListener(FoodBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {

        fragment.loadingHelper.dialog.dismiss();
        Intent i = new Intent(fragment.getActivity(), Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(i);
    }
}
