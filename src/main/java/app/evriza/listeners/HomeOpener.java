/*
 * Opens Home from the EvriZaCategory screen. With CLEAR_TOP, activities above an existing Home in
 * the task are finished rather than a new copy being stacked.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;

public class HomeOpener implements View.OnClickListener {

    public final EvriZaCategory category;

    public HomeOpener(EvriZaCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
