/*
 * Click handler on the enquiry screen that goes back to the companies screen. It carries the
 * enquiry's billsId and billsName under the extras "billsID" and "billsName" and starts the screen
 * with clear-top and clear-task flags.
 */
package app.payment.facilities;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;

public class EnquiryCompaniesClickListener implements View.OnClickListener {
    public final GeneralFacilitiesEnquiry enquiry;

    public EnquiryCompaniesClickListener(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.enquiry, GeneralFacilitiesCompanies.class);
        i.putExtra("billsID", this.enquiry.billsId);
        i.putExtra("billsName", this.enquiry.billsName);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.enquiry.startActivity(i);
    }
}
