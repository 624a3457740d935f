package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

/**
 * Runs when the marriage certificate receipt is printed: closes the loading dialog and opens
 * Result as a new task.
 */
public class ResultNavigationCallback implements Action1 {
    public final MechanicalMarriageFragment fragment;

    public ResultNavigationCallback(MechanicalMarriageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        // printProgressDialog must exist before the print starts. The print result is ignored, and
        // no keyR extra is passed to Result.
        fragment.printProgressDialog.dialog.dismiss();
        Intent newIntent = new Intent(fragment.getActivity(), Result.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(newIntent);
    }
}
