/*
 * Click handler that returns the donations screen to the host's list: on each click it replaces
 * whatever fragment is in frame_donations with the host's listFragment and commits.
 */
package app.donation;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DonationsFrameClickListener implements View.OnClickListener {

    /**
     * Supplies the host, which must be a Donations when a click arrives, since onClick casts it to
     * reach the fragment manager.
     */
    public final EgyptDonationFragment owner;

    public DonationsFrameClickListener(EgyptDonationFragment donationFragment){
        this.owner = donationFragment;
    }

    @Override
    public void onClick(View v) {
        Donations donations = (Donations)this.owner.host;
        FragmentManager frgManager = (FragmentManager) donations.getSupportFragmentManager();
        FragmentTransaction transaction = frgManager.beginTransaction();
        transaction.replace(R.id.frame_donations , donations.listFragment);
        transaction.commit();
    }
}
