/*
 * Click handler on the pay screen that reopens the enquiry screen. It sets clear-top and
 * clear-task flags and passes title, serviceId under the key "serviceID", billsId and billsName,
 * which is the same intent PayBackClickListener builds.
 */
package app.payment.facilities;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

public class PayEnquiryClickListener implements View.OnClickListener {
    public final GeneralFacilitiesPay pay;

    public PayEnquiryClickListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        // No bill details are forwarded, so the enquiry screen starts without the earlier result.
        Intent i = new Intent(this.pay, GeneralFacilitiesEnquiry.class);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("title", this.pay.title);
        i.putExtra("serviceID", this.pay.serviceId);
        i.putExtra("billsID", this.pay.billsId);
        i.putExtra("billsName", this.pay.billsName);
        this.pay.startActivity(i);
    }
}
