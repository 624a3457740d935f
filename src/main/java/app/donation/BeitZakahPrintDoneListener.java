/*
 * Runs on the main thread after PrintTask completes for BeitZakahFragment. It dismisses the print
 * dialog opened in onPrinterConnected and replaces the task with the result screen, with no keyR
 * extra.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

public class BeitZakahPrintDoneListener implements Action1<Void> {
    public final BeitZakahFragment fragment;

    public BeitZakahPrintDoneListener(BeitZakahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        fragment.printDialog.dialog.dismiss();

        Intent i = new Intent(fragment.getActivity(), Result.class);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(i);
    }
}
