/*
 * Click handler for the internet-bill categories screen that returns the user to Home, starting it
 * with flags that clear the activities above it and the current task.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;

public class CategoriesHomeClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public CategoriesHomeClickListener(InternetBillsCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categories, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categories.startActivity(intent);
    }
}
