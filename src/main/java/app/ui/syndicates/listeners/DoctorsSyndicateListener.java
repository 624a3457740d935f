/*
 * Click handler on the syndicate category screen that opens SyndicatesEnquiry for the doctors'
 * syndicate. The extras carry the localized doctors_syndicate title as "ServiceName" and the fixed
 * string "546" as "ServiceID". These are the same keys, also as String values, that the sibling
 * syndicate listeners send.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;
import com.drarevel.cashpay.R;

public class DoctorsSyndicateListener implements View.OnClickListener {

    private final SyndicatesCategory category;

    public DoctorsSyndicateListener(SyndicatesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, SyndicatesEnquiry.class);
        String doctorService = category.getResources().getString(R.string.doctors_syndicate);
        intent.putExtra("ServiceName", doctorService);
        intent.putExtra("ServiceID", "546");
        category.startActivity(intent);
    }
}
