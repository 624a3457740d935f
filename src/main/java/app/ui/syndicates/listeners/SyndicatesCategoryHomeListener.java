/*
 * Click handler that starts Home from the syndicate category screen with CLEAR_TOP set. If a Home
 * instance already exists in the task, it comes forward and the activities stacked above it are
 * finished.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesCategory;

public class SyndicatesCategoryHomeListener implements View.OnClickListener {

    private final SyndicatesCategory category;

    public SyndicatesCategoryHomeListener(SyndicatesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(category, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }

}
