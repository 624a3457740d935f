/*
 * Returns from the company invoice payment screen to the Home activity when clicked, using the
 * same flags as the enquiry screen's home button.
 */
package app.payment.companyinvoice;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

public class PayHomeClickListener implements View.OnClickListener {

    public final CompanyInvoicesPay pay;

    public PayHomeClickListener(CompanyInvoicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        Intent homeIntent = new Intent(pay, Home.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(homeIntent);
    }
}
