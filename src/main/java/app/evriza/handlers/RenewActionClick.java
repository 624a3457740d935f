/*
 * Click listener that passes its RenewFlex screen to the static RenewFlex.pickContact, ignoring
 * the clicked view.
 */
package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

public class RenewActionClick implements View.OnClickListener
{

	public final RenewFlex screen;


	public RenewActionClick(RenewFlex screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		RenewFlex.pickContact(screen);
	}
}
