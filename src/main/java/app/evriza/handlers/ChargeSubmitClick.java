/*
 * Enquire-button listener for the charge form. When online it validates the phone field and
 * spinner, then stores the phone number and the selected billList entry's amount and code on the
 * screen. It then enqueues getInvoiceWithShipping, whose reply goes to ChargeDetailsCallback. When
 * offline it only shows a toast.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ViewUtils;

public class ChargeSubmitClick implements View.OnClickListener
{

	public final ChargeOrangeAhsnNas screen;


	public ChargeSubmitClick(ChargeOrangeAhsnNas screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View view)
	{
		if(NetworkUtils.getInstance(screen.getApplicationContext()).isConnected())
		{
			// Checks run in order and the first failure shows its toast and stops: an empty phone,
			// a length other than exactly 11 characters, then no spinner selection (a negative
			// id).
			if(ViewUtils.isEmpty(screen.phoneInput))
			{
				Toast.makeText(screen, screen.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
			}
			else if(!(screen.phoneInput.getText().toString().length() == 11))
			{
				Toast.makeText(screen, screen.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
			}
			else if(screen.cardTypeSpinner.getSelectedItemId() < 0)
			{
				Toast.makeText(screen, screen.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
			}
			else
			{
				// chargeButton stays unclickable until ChargeDetailsCallback makes it clickable
				// again on any outcome.
				screen.chargeButton.setClickable(false);
				//this is our enquire api calling section
				screen.progressHelper = new LoadingDialog(screen);
				screen.progressHelper.setCancelable(false);
				screen.phoneNumber = screen.phoneInput.getText().toString();
				// The long item id is turned into an int through a string (id 2 becomes "2", then
				// 2) and used as the billList index. The entry's amount becomes extraInfo for the
				// enquiry.
				screen.extraInfo = screen.billList.get(Integer.parseInt(screen.cardTypeSpinner.getSelectedItemId() + "")).amount;
				// The entry's code is kept in subscriberName and later becomes the last argument
				// of payInvoice in ChargeConfirmClick.
				screen.subscriberName = screen.billList.get(Integer.parseInt(screen.cardTypeSpinner.getSelectedItemId() + "")).code;
				screen.serviceApi.getInvoiceWithShipping("v2", screen.extraInfo, screen.agentId, screen.userName, screen.operatorCode, "", "").enqueue(new ChargeDetailsCallback(screen));
			}
		}
		else
		{
			Toast.makeText(screen, screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
		}
	}
}
