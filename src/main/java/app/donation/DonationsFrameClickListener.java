package app.donation;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.R;

/**
 * Returns to the host's list fragment by replacing the content of frame_donations.
 */
public class DonationsFrameClickListener implements View.OnClickListener {

    public final EgyptDonationFragment owner;

    public DonationsFrameClickListener(EgyptDonationFragment donationFragment){
        this.owner = donationFragment;
    }

    @Override
    public void onClick(View v) {
        // Casting requires the owner's host to be the Donations activity.
        Donations donations = (Donations)this.owner.host;
        b.l.a.k frgManager = (b.l.a.k) donations.z();
        b.l.a.r transaction = new b.l.a.a_2(frgManager);
        transaction.e(R.id.frame_donations , donations.listFragment);
        transaction.c();
    }
}
