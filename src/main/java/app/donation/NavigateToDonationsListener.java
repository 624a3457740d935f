/*
 * Back action for DonationTotalFragment. It casts the fragment's callback to the Donations
 * activity and swaps that activity's listFragment into frame_donations, so the host must be
 * Donations or the cast throws.
 */
package app.donation;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.R;

public class NavigateToDonationsListener implements View.OnClickListener {
    public final DonationTotalFragment presenter;

    public NavigateToDonationsListener(DonationTotalFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Donations activity = (Donations) presenter.callback;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_donations, activity.listFragment)
                .commit();
    }
}
