/*
 * Click handler that leaves the total-category screen for the EvriZaCategory screen.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;

public class CategoryClickListener implements View.OnClickListener {
    private final EvriZaTotalCategory category;

    public CategoryClickListener(EvriZaTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, EvriZaCategory.class);
        // If EvriZaCategory is already in the back stack, CLEAR_TOP removes the activities above
        // it so only one instance remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
