/*
 * Closes the progress dialog when the observable delivers its value, which is ignored. It then
 * opens Result in a fresh task that clears the old one, so Back cannot return to the donation
 * screens.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class PrintDoneAction implements Action1 {
    public final DonationTotalFragment fragment;
    public PrintDoneAction(DonationTotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.progressDialog.dialog.dismiss();

        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);

    }
}
