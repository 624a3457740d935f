/*
 * Opens EvriZaTotal from the EvriZaTotalCategory screen and passes the service id 40 as the
 * ServiceID extra. The flags match the other openers in this package.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;

public class EvriZaTotalOrangeOpener implements View.OnClickListener {

    public final EvriZaTotalCategory category;

    public EvriZaTotalOrangeOpener(EvriZaTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, EvriZaTotal.class);
        // The id is put as a String, not an int, so the receiving screen must read it with
        // getStringExtra.
        intent.putExtra("ServiceID", "40");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
