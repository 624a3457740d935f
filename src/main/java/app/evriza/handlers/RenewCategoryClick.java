/*
 * Click listener that leaves the renew screen for the EvriZaCategory screen, starting it from the
 * stored RenewFlex with the clear-top and clear-task flags set; the clicked view is not used.
 */
package app.evriza.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

public class RenewCategoryClick implements View.OnClickListener
{

	public final RenewFlex screen;


	public RenewCategoryClick(RenewFlex screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(screen, EvriZaCategory.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		screen.startActivity(intent);
	}
}
