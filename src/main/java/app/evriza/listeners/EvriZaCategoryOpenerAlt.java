/*
 * Opens EvriZaCategory from the EvriZa screen, using the same intent and flags as
 * EvriZaCategoryOpener.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;

public class EvriZaCategoryOpenerAlt implements View.OnClickListener {

    public final EvriZa charge;

    public EvriZaCategoryOpenerAlt(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(charge, EvriZaCategory.class);
        // With CLEAR_TOP, activities above an existing EvriZaCategory in the task are finished
        // rather than a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(intent);
    }
}
