/*
 * Click handler on the total-category screen that opens EvriZaTotal for one service. It passes the
 * service id as a string extra.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;

public class ServiceClickListener implements View.OnClickListener {
    private final EvriZaTotalCategory category;

    public ServiceClickListener(EvriZaTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, EvriZaTotal.class);
        /*** ServiceID is 26 ***/
        intent.putExtra("ServiceID", "26");
        // If EvriZaTotal is already in the back stack, CLEAR_TOP removes the activities above it
        // so only one instance remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
