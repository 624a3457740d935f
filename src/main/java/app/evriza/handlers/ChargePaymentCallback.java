/*
 * Rx Action1 run after a charge payment. It dismisses the screen's loadingDialog and starts the
 * Result screen with flags that clear the existing task, so the charge flow cannot be reached with
 * Back.
 */
package app.evriza.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class ChargePaymentCallback implements Action1
{

	public final ChargeOrangeAhsnNas screen;


	public ChargePaymentCallback(ChargeOrangeAhsnNas screen)
	{
		this.screen = screen;
	}

	@Override
	public void call(Object obj)
	{
		// Casting to Void succeeds only when obj is null, since Void has no instances.
		Void paymentResult = (Void) obj;
		screen.loadingDialog.dialog.dismiss();
		Intent intent = new Intent(screen, Result.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		screen.startActivity(intent);
	}
}
