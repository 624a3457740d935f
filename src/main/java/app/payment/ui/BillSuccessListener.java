package app.payment.ui;

import android.content.Intent;

import com.drarevel.cashpay.Activities.Result;

/**
 * Completion listener for MechanicalBirthFragment printing: closes printDialog and opens Result.
 */
public class BillSuccessListener implements h.h.b_2 {
    public final MechanicalBirthFragment fragment;

    public BillSuccessListener(MechanicalBirthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object result) {
        fragment.printDialog.dialog.dismiss();

        Intent intent = new Intent(fragment.k(), Result.class);
        // No keyR extra is added; the task is cleared so Back cannot reopen the form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.d0(intent);
    }
}
