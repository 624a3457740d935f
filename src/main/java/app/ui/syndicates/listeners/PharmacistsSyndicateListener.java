/*
 * Click handler on the syndicate category screen that opens SyndicatesEnquiry for the pharmacists'
 * syndicate. It puts the localized pharmacists_syndicate title in "ServiceName" and the fixed
 * string "547" in "ServiceID". The keys and the String type of the ID match the other syndicate
 * listeners, so the enquiry screen receives the same pair of extras from each.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;
import com.drarevel.cashpay.R;

public class PharmacistsSyndicateListener implements View.OnClickListener {

    private final SyndicatesCategory category;

    public PharmacistsSyndicateListener(SyndicatesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, SyndicatesEnquiry.class);
        String pharmaService = category.getResources().getString(R.string.pharmacists_syndicate);
        intent.putExtra("ServiceName", pharmaService);
        intent.putExtra("ServiceID", "547");
        category.startActivity(intent);
    }
}
