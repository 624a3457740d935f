/*
 * Returns the user from the new-line screen to the category screen when the view is clicked.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;

public class NewLineCategoryClickListener implements View.OnClickListener{

    /**
     * The new-line activity is used both as the Context for the intent and to start it.
     */
    private final NewLineLand newLine;

    public NewLineCategoryClickListener(NewLineLand newLine) {
        this.newLine = newLine;
    }

    @Override
    public void onClick(View view) {
        // go to the category page
        Intent intent = new Intent(newLine, CategoryElneNix.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); // clear the back stack
        newLine.startActivity(intent); // launch the new activity
    }
}
