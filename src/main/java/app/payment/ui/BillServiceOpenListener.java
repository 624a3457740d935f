package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

/**
 * Opens the payments fragment in the same frame, reusing the instance held by the host activity.
 */
public class BillServiceOpenListener implements View.OnClickListener {

    public final AdministrativeServicesFragment owner;

    public BillServiceOpenListener(AdministrativeServicesFragment owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        AdministrativeServices activity = (AdministrativeServices) owner.host;
        BillsFragment fragment = activity.paymentsFragment;
        b.l.a.k m = (b.l.a.k) activity.z();

        if (m == null) {
            throw null;
        }

        b.l.a.r p = new b.l.a.a_2(m);
        p.e(R.id.frame_adminstrative_service, fragment);
        // Commits the replace; the frame keeps a single fragment.
        p.c();
    }
}
