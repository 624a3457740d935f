/*
 * Sends the user from the company invoice enquiry screen back to the Home activity when the bound
 * view is clicked.
 */
package app.payment.companyinvoice;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;

public class EnquiryHomeClickListener implements View.OnClickListener {

    public final CompanyInvoiceEnquiry enquiry;

    public EnquiryHomeClickListener(CompanyInvoiceEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(enquiry, Home.class);
        // CLEAR_TOP finishes any activities above an existing Home instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
