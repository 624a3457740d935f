/*
 * Click handler on the syndicate category screen that opens SyndicatesEnquiry for the dental
 * syndicate. It passes the localized dental_syndicate title under "ServiceName" and the fixed
 * string "549" under "ServiceID". The ID is sent as a String rather than an int, under the same
 * two keys the other syndicate listeners use.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;
import com.drarevel.cashpay.R;

public class DentalSyndicateListener implements View.OnClickListener {

    private final SyndicatesCategory category;

    public DentalSyndicateListener(SyndicatesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, SyndicatesEnquiry.class);
        String dentalService = category.getResources().getString(R.string.dental_syndicate);
        intent.putExtra("ServiceName", dentalService);
        intent.putExtra("ServiceID", "549");
        category.startActivity(intent);
    }
}
