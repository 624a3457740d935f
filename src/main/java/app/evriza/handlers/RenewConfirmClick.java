/*
 * Confirm-button listener for the renew summary dialog. When online it locks the yes button,
 * closes the dialog and sends payInvoice with the account, service, phone, amount, cost, code and
 * query fields stored on RenewFlex. RenewFlexResponseCallback receives the reply. When offline it
 * only shows a toast.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class RenewConfirmClick implements View.OnClickListener
{

	public final RenewFlex screen;


	public RenewConfirmClick(RenewFlex screen)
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
			screen.requestCall.payInvoice(screen.accountNumber, screen.customerName, screen.ServiceID, screen.phoneNumber, "", screen.chargeAmount, screen.totalCost, screen.subscriptionCode, "", "", screen.lastQuery).enqueue(new RenewFlexResponseCallback(screen));
		}
		else
		{
			Toast.makeText(screen, screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
		}
	}
}
