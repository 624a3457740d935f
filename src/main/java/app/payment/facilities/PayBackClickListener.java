/*
 * Click handler on the pay screen that returns to the enquiry screen. It passes the pay activity's
 * title, serviceId (under the key "serviceID"), billsId and billsName, and uses clear-top and
 * clear-task flags.
 */
package app.payment.facilities;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

public class PayBackClickListener implements View.OnClickListener {
    public final GeneralFacilitiesPay pay;

    public PayBackClickListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        // The intent is built the same way as in PayEnquiryClickListener, so both buttons lead to
        // the same state.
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
