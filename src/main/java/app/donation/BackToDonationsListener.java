/*
 * Handles the back click on a BeitZakahFragment by swapping the donations list fragment back into
 * the activity's frame_donations container.
 */
package app.donation;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.R;

public class BackToDonationsListener implements View.OnClickListener
{
  public final BeitZakahFragment host;

  public BackToDonationsListener(BeitZakahFragment container) {
    host = container;
  }

  @Override
  public void onClick(View v) {
    // The cast assumes the fragment's host field is a Donations activity; anything else throws
    // ClassCastException.
    Donations hostActivity = (Donations) host.host;
    androidx.fragment.app.FragmentManager fragmentMan = hostActivity.getSupportFragmentManager();
    androidx.fragment.app.FragmentTransaction fragmentTransaction =
                                                  fragmentMan.beginTransaction();
    fragmentTransaction.replace(R.id.frame_donations, hostActivity.listFragment);
    // commit schedules the replace rather than running it at once.
    fragmentTransaction.commit();
  }
}
