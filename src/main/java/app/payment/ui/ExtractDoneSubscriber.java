/*
 * When called, dismisses AlexIdCardFragment's loadingDialog2 and starts Result in a new task that
 * replaces the old one, so Back cannot return to the form; the emitted value is ignored.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class ExtractDoneSubscriber implements Action1 {
    public final AlexIdCardFragment fragment;

    public ExtractDoneSubscriber(AlexIdCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.loadingDialog2.dialog.dismiss();

        Intent newIntent = new Intent(fragment.getActivity(), Result.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(newIntent);
    }
}
