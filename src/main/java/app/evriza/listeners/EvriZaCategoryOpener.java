/*
 * Decline button of the prefix-warning dialog built in EvriZaSubmitClick. It leaves the EvriZa
 * screen and opens EvriZaCategory.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;

public class EvriZaCategoryOpener implements View.OnClickListener {

    public final EvriZa charge;

    public EvriZaCategoryOpener(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(charge, EvriZaCategory.class);
        // CLEAR_TOP finishes any activities above an existing EvriZaCategory in the task instead
        // of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(intent);
    }
}
