package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

/**
 * Swaps the administrative-services frame to the host activity's bill fragment; the fragment
 * instance is reused from the activity, not created per click.
 */
public class AdminServiceOpenListener implements View.OnClickListener {

    public final AdministrativeServicesFragment owner;

    public AdminServiceOpenListener(AdministrativeServicesFragment owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        AdministrativeServices activity = (AdministrativeServices) owner.host;
        AdminServicesBillFragment fragment = activity.billsFragment;
        b.l.a.k m = (b.l.a.k) activity.z();

        if (m == null) {
            throw null;
        }

        b.l.a.r p = new b.l.a.a_2(m);
        // Replace, not add, so only one child fragment sits in the frame at a time.
        p.e(R.id.frame_adminstrative_service, fragment);
        p.c();
    }
}
