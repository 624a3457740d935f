package app.elnenix.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;

// dismisses the confirmation dialog that is displayed to the user before the payment
public class BillDismissClickListener implements View.OnClickListener {

    private final ElneNixBill bill;

    public BillDismissClickListener(ElneNixBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View view) {
        // This only closes the dialog. No request is cancelled and no stored bill value is reset.
        bill.dialog.dismiss();
    }
}
