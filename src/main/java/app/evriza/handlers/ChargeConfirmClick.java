/*
 * Confirm-button listener for the charge summary dialog. When the device is online it locks the
 * button, closes the dialog and sends the pay request built from fields that ChargeSubmitClick and
 * ChargeDetailsCallback stored on the screen, and ChargeOrangeResponseCallback receives the reply.
 * When offline it only shows a toast.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class ChargeConfirmClick implements View.OnClickListener
{

	public final ChargeOrangeAhsnNas screen;


	public ChargeConfirmClick(ChargeOrangeAhsnNas screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		if(NetworkUtils.getInstance(screen.getApplicationContext()).isConnected())
		{
			// Makes the yes button ignore further taps so one confirmation sends one pay request.
			screen.submitButton.setClickable(false);
			//this is our payment section
			screen.progressHelper.setCancelable(false);
			screen.dialog.dismiss();
			screen.serviceApi.payInvoice(screen.agentId, screen.userName, screen.operatorCode, screen.phoneNumber, "", screen.chargeValue, screen.totalCost, screen.commission, "", "", screen.subscriberName).enqueue(new ChargeOrangeResponseCallback(screen));
		}
		else
		{
			Toast.makeText(screen, screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
		}
	}
}
