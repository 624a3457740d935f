package app.payment.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.R;

/**
 * Opens the mechanical birth fragment in the administrative services frame; the host must be an
 * AdministrativeServices activity or the cast fails.
 */
public class ServicesFrameOpenListener implements android.view.View.OnClickListener {
   public final AdministrativeServicesFragment fragment;

   public ServicesFrameOpenListener(AdministrativeServicesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      AdministrativeServices host = (AdministrativeServices) fragment.host;
      FragmentTransaction fragmentTransaction = host.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.frame_adminstrative_service, host.mechanicalBirthFragment);
      fragmentTransaction.commit();
   }
}
