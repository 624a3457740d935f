/*
 * Leaves the EvriZaTotal screen for EvriZaTotalCategory. With CLEAR_TOP, activities above an
 * existing EvriZaTotalCategory in the task are finished rather than a copy being stacked.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;

public class EvriZaTotalCategoryOpener implements View.OnClickListener {

    public final EvriZaTotal total;

    public EvriZaTotalCategoryOpener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(total, EvriZaTotalCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        total.startActivity(intent);
    }
}
