package app.elnenix.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

// a callback when the printing is done
public class BillPrintDoneCallback implements Action1<Object> {

    private final ElneNixBill bill;

    public BillPrintDoneCallback(ElneNixBill bill) {
        this.bill = bill;
    }

    /**
     * Runs when the bluetooth print finishes. It dismisses the receipt loading dialog and clears
     * the task so back does not return to the paid bill.
     */
    @Override
    public void call(Object unused) {
        // stop the loading
        bill.receiptLoadingDialog.dialog.dismiss();
        // take the user to the result page
        Intent intent = new Intent(bill, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        bill.startActivity(intent);
    }
}
