/*
 * Closes the print progress dialog and opens the Result activity as a fresh task when the action
 * is invoked; the incoming result object is ignored.
 */
package app.payment.companyinvoice;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class PayResultCallback implements Action1 {

    public final CompanyInvoicesPay pay;

    public PayResultCallback(CompanyInvoicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object result) {
        pay.progressDialogPrint.dialog.dismiss();
        Intent resultIntent = new Intent(pay, Result.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(resultIntent);
    }
}
