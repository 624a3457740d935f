/*
 * Callable that passes one bitmap to the screen's printerManager at most once per screen, using
 * the screen's isRegistered flag as the guard, then blocks the calling thread.
 */
package app.evriza.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

import java.util.concurrent.Callable;

public class ChargeBitmapTask implements Callable
{

	public final ChargeOrangeAhsnNas screen;
	public final Bitmap bitmap;


	public ChargeBitmapTask(ChargeOrangeAhsnNas aContext, Bitmap thePhoto)
	{
		screen = aContext;
		bitmap = thePhoto;
	}

	@Override
	public Object call() throws Exception
	{
		if(!this.screen.isRegistered)
		{
			// The flag is set before printing, so a second call made during or after the print
			// skips straight to returning null.
			this.screen.isRegistered = true;
			this.screen.printerManager.printBitmap(this.bitmap);
			try
			{
				// 12000 ms is a twelve-second pause; an interrupt is only logged and call still
				// returns null.
				Thread.sleep(12000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
}
