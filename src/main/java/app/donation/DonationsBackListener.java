/*
 * Handles the back click on a FoodBankFragment by putting the activity's list fragment back into
 * the frame_donations container.
 */
package app.donation;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DonationsBackListener implements View.OnClickListener
{
  public final FoodBankFragment host;

  public DonationsBackListener(FoodBankFragment container) {
    host = container;
  }

  @Override
  public void onClick(View v) {
    // The cast assumes the fragment's listener field is a Donations activity; anything else throws
    // ClassCastException.
    Donations hostActivity = (Donations) host.listener;
    FragmentManager fragmentMan = hostActivity.getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentMan.beginTransaction();
    fragmentTransaction.replace(R.id.frame_donations, hostActivity.listFragment);
    // The replace runs when the fragment manager executes the committed transaction, not during
    // this call.
    fragmentTransaction.commit();
  }
}
