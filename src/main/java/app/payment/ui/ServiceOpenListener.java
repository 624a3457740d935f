package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

/**
 * Opens the ID card records fragment in the administrative-services frame, reusing the activity's
 * instance.
 */
public class ServiceOpenListener implements View.OnClickListener {

    public final AdministrativeServicesFragment owner;

    public ServiceOpenListener(AdministrativeServicesFragment owner) {

        this.owner = owner;
    }

    public void onClick(View view) {
        AdministrativeServices activity = (AdministrativeServices) owner.host;
        IDcardRecordsFragment fragment = activity.recordsFragment;
        b.l.a.k m = (b.l.a.k) activity.z();

        if (m == null) {
            throw null;
        }

        b.l.a.r p = new b.l.a.a_2(m);
        p.e(R.id.frame_adminstrative_service, fragment);
        // Commits the replace transaction.
        p.c();
    }
}
