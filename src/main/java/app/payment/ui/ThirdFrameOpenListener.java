/*
 * On click, replaces the content of frame_adminstrative_service with the host activity's
 * mainFragment, starting from a NationalIdCardFragment.
 */
package app.payment.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

public class ThirdFrameOpenListener implements android.view.View.OnClickListener {
   public final NationalIdCardFragment fragment;

   public ThirdFrameOpenListener(NationalIdCardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // This cast throws ClassCastException unless the fragment's host is an
      // AdministrativeServices activity.
      AdministrativeServices host = (AdministrativeServices) fragment.host;
      FragmentTransaction fragmentTransaction = host.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.frame_adminstrative_service, host.mainFragment);
      fragmentTransaction.commit();
   }
}
