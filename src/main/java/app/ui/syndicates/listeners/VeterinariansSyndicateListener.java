/*
 * Click handler on the syndicate category screen that opens SyndicatesEnquiry for the
 * veterinarians' syndicate. It sends the localized veterinarians_syndicate title as "ServiceName"
 * and the fixed string "548" as "ServiceID". These are the same keys, and the same String form of
 * the ID, that the dental, doctors and pharmacists listeners send.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;
import com.drarevel.cashpay.R;

public class VeterinariansSyndicateListener implements View.OnClickListener {

    private final SyndicatesCategory category;

    public VeterinariansSyndicateListener(SyndicatesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, SyndicatesEnquiry.class);
        String vetService = category.getResources().getString(R.string.veterinarians_syndicate);
        intent.putExtra("ServiceName", vetService);
        intent.putExtra("ServiceID", "548");
        category.startActivity(intent);
    }
}
