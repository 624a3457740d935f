package app.bills.upgrade;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;
import com.drarevel.cashpay.Activities.Result;

import h.h.b_2;

//Close the dialog and open the result page
public class InternetBillsPayDoneListener implements b_2 {
    /**
     * Activity whose progress dialog is closed once the listener is called.
     */
    private final InternetBillsPay pay;

    public InternetBillsPayDoneListener(InternetBillsPay pay) {
        this.pay = pay;
    }

    @Override
    public void a(Object result) {
        // The result argument is ignored; the call itself means the work is done.
        pay.progressDialog.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
