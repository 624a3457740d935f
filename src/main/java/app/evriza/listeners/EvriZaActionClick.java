/*
 * Passes its EvriZa activity to the static EvriZa.pickContact. The clicked view itself is not
 * used.
 */
package app.evriza.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;

public class EvriZaActionClick implements View.OnClickListener {

    public final EvriZa charge;

    public EvriZaActionClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {

        EvriZa.pickContact(charge);
    }
}
