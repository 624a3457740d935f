/*
 * RxJava action that closes the fragment's fetch loader and opens the result screen in a fresh
 * task, ignoring the emitted value.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class PaymentDoneCallback implements Action1 {
    public final EgyptDonationFragment owner;

    public PaymentDoneCallback(EgyptDonationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object result) {
        owner.fetchLoader.dialog.dismiss();
        // The flags clear the existing task, so Back from the result screen does not return to
        // this fragment.
        Intent intent = new Intent(owner.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.startActivity(intent);
    }
}
