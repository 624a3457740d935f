/*
 * Click listener that hands its ChargeOrangeAhsnNas screen to the static requestContactPick on any
 * click, ignoring the clicked view.
 */
package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

public class ChargeActionClick implements View.OnClickListener
{

	public final ChargeOrangeAhsnNas screen;


	public ChargeActionClick(ChargeOrangeAhsnNas screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		ChargeOrangeAhsnNas.requestContactPick(screen);
	}
}
