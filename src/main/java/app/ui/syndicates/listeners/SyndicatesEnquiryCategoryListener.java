/*
 * Click handler that returns from the enquiry screen to SyndicatesCategory with CLEAR_TOP set. An
 * existing category instance is brought forward and the enquiry screen above it is finished.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesEnquiry;

public class SyndicatesEnquiryCategoryListener implements View.OnClickListener {

    private SyndicatesEnquiry enquiry;

    public SyndicatesEnquiryCategoryListener(SyndicatesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(enquiry, SyndicatesCategory.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(i);
    }
}
