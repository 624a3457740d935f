/*
 * Click listener that leaves the charge screen for the EvriZaCategory screen, starting it from the
 * stored ChargeOrangeAhsnNas with the clear-top and clear-task flags set; nothing is read from the
 * clicked view.
 */
package app.evriza.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

public class ChargeCategoryClick implements View.OnClickListener
{

	public final ChargeOrangeAhsnNas screen;


	public ChargeCategoryClick(ChargeOrangeAhsnNas screen)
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
