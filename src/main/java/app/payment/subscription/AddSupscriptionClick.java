/*
 * Click handler that asks the SpeedFragment's listener, cast to the AddSupscription activity, to
 * show the providers, so that activity must be the listener.
 */
package app.payment.subscription;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AddSupscription;

public class AddSupscriptionClick implements View.OnClickListener {
    public final SpeedFragment host;

    public AddSupscriptionClick(SpeedFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((AddSupscription) host.listener).showProviders();
    }
}
