/*
 * Opens the bill payment screen from the category screen when the view is clicked.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;

// opens the pay bill page
public class CategoryBillClickListener implements View.OnClickListener {

    private final CategoryElneNix category;

    public CategoryBillClickListener(CategoryElneNix category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // go to the pay bill page
        Intent intent = new Intent(category, ElneNixBill.class);
        // CLEAR_TOP finishes any activities above an existing instance of the bill screen instead
        // of stacking a new one on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
