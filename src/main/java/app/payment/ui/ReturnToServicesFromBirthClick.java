/*
 * Back handler on the death form that casts the fragment's host to AdministrativeServices and asks
 * it to show its main fragment; any other host type throws ClassCastException.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;

public class ReturnToServicesFromBirthClick implements View.OnClickListener {
    public final MechanicalDeathFragment birthFormHost;

    public ReturnToServicesFromBirthClick(
            final MechanicalDeathFragment k) {
        this.birthFormHost = k;
    }

    @Override
    public void onClick(View v) {

        AdministrativeServices host = (AdministrativeServices) birthFormHost.host;
        host.showMainFragment();

    }
}
