/*
 * Callable that passes one bitmap to the RenewFlex screen's imgHelper at most once per screen,
 * using isRegistered as the guard, then blocks the calling thread.
 */
package app.evriza.handlers;

import android.graphics.Bitmap;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

import java.util.concurrent.Callable;

public class RenewBitmapTask implements Callable
{

	public final RenewFlex screen;
	public final Bitmap bitmap;


	public RenewBitmapTask(RenewFlex aContext, Bitmap thePhoto)
	{
		screen = aContext;
		bitmap = thePhoto;
	}

	@Override
	public Object call() throws Exception
	{
		if(!this.screen.isRegistered)
		{
			// The flag is set before printing, so any later call returns null at once.
			this.screen.isRegistered = true;
			this.screen.imgHelper.printBitmap(this.bitmap);
			try
			{
				// The thread pauses for 12000 ms; an interrupt is only logged.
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
