/*
 * Rx Action1 run after a renew payment. It dismisses the screen's progressDialog and starts the
 * Result screen with flags that clear the existing task, so Back cannot return to the renew flow.
 */
package app.evriza.handlers;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class RenewPaymentCallback implements Action1
{

	public final RenewFlex screen;


	public RenewPaymentCallback(RenewFlex screen)
	{
		this.screen = screen;
	}

	@Override
	public void call(Object obj)
	{
		// Casting to Void succeeds only when obj is null.
		Void paymentResult = (Void) obj;
		screen.progressDialog.dialog.dismiss();
		Intent intent = new Intent(screen, Result.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		screen.startActivity(intent);
	}
}
