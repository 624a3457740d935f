/*
 * Sends the user from the category screen back to the home screen on click.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.CategoryElneNix;

public class CategoryHomeClickListener implements View.OnClickListener{
    /**
     * The category activity is used both as the Context for the intent and to start it.
     */
    private final CategoryElneNix category;

    public CategoryHomeClickListener(CategoryElneNix category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // go to the home page
        Intent intent = new Intent(category, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);  // clear the back stack
        category.startActivity(intent); // launch the new activity
    }
}
