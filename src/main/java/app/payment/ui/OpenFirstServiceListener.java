package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

/**
 * Swaps the receipts fragment into the administrative service frame.
 */
public class OpenFirstServiceListener implements View.OnClickListener {
    public final AdministrativeServicesFragment host;

    public OpenFirstServiceListener(AdministrativeServicesFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The host activity must be AdministrativeServices, or this cast throws.
        AdministrativeServices activity = (AdministrativeServices) host.host;

        b.l.a.k m = (b.l.a.k) activity.z();
        b.l.a.r ft = new b.l.a.a_2(m);
        ft.e(R.id.frame_adminstrative_service, activity.receiptsFragment);
        ft.c();
    }
}
