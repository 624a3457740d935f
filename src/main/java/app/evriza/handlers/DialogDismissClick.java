/*
 * Cancel-button listener for the charge summary dialog. It dismisses whichever Dialog the screen's
 * dialog field holds at click time, and ChargeDetailsCallback sets that field.
 */
package app.evriza.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

public class DialogDismissClick implements View.OnClickListener
{

	public final ChargeOrangeAhsnNas screen;


	public DialogDismissClick(ChargeOrangeAhsnNas screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		screen.dialog.dismiss();
	}
}
