package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;

// a listener to take the user to the page for adding a new elnenix line
public class CategoryNewLineClickListener implements View.OnClickListener {

    /**
     * The category activity serves as the Intent context. It also starts the new line page.
     */
    private final CategoryElneNix category;

    public CategoryNewLineClickListener(CategoryElneNix category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, NewLineLand.class);
        // The back stack is cleared, so the new line page becomes the only screen and back does
        // not reopen the category page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
